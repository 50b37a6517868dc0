/*
 * Runs when a lesson is tapped and either opens it or shows the payment dialog, writing to the two
 * MutableState flags it shares with the caller's UI. When the lesson opens, it raises the view
 * count through the view model and pushes MenuSelect with the new count and the item count of this
 * category.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

import cafe.adriel.voyager.navigator.Navigator

import com.daldara.spanishtravel.Helper.KeyPr
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.languages.isRTL
import com.daldara.spanishtravel.data.model.MainData
import com.daldara.spanishtravel.data.model.MainViewModel

class ItemClickAction(private val index: Int, private val prManager: PreferencesManager, private val viewModel: MainViewModel, private val mainList: MainData, private val navigator: Navigator, private val showLesson: MutableState<Boolean>, private val showDialogPay: MutableState<Boolean>) : () -> Unit{
    override fun invoke() {
        // Indexes 0 and 1 open without any subscription or payment check.
        if (index < 2) showLesson.value = true
        else {
            val isActiveSub = prManager.getData(KeyPr.isActiveSub, false) as Boolean
            if (isActiveSub) {
                // A subscriber opens the lesson after the view model checks whether the
                // subscription has expired.
                viewModel.checkExpireSubscription()
                showLesson.value = true
            } else {
                val payment15Days = prManager.getData(KeyPr.viewApp, false) as Boolean
                if (payment15Days) showDialogPay.value = true
                else {
                    // When the viewApp flag is not set, the view model's use-count check decides:
                    // true shows the pay dialog.
                    val used15times = viewModel.checkCountUseApp()
                    println("used15times: $used15times")
                    if (used15times) showDialogPay.value = true
                    else showLesson.value = true
                }
            }
        }

        if (showLesson.value) {
            // For example, a views value of 4 becomes 5, which is written through updateView and
            // also passed to MenuSelect.
            val v = mainList.views + 1
            viewModel.updateView(mainList.id, index, v)

            lateinit var title: String
            if (isRTL) title = mainList.titleFa
            else title = mainList.titleEN

            val countList: Int = viewModel.countThisCat(mainList.idRow)
            navigator.push(MenuSelect(mainList.idRow, title, mainList.banner, mainList.favorite, v, countList))
        }
    }
}
