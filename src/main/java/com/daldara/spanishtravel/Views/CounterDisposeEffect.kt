/*
 * Builds the dispose callback for a quiz counter effect: when the effect leaves composition, it
 * compares the learner's current index with stored progress and saves the new index only if it is
 * higher.
 */
package com.daldara.spanishtravel.Views

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.data.model.MainViewModel
import com.daldara.spanishtravel.data.model.MenuSelectView

internal fun CounterDisposeEffect(isView : MenuSelectView,dbManager: DbManager,lessonId : Int,context: Context,
                                 listWordData : SnapshotStateList<ListData>,currentIndex : MutableState<Int>
) : DisposableEffectResult {
    return object : DisposableEffectResult {

        override fun dispose() {

            // Stored progress is read for lessonId + 1, and the field depends on the mode:
            // trueOrFalse for TrueOrFalse and trueOrFalseSound for any other view.
            val final = if (isView == MenuSelectView.TrueOrFalse) {
                dbManager.progressThisCat(lessonId + 1).trueOrFalse
            } else {
                dbManager.progressThisCat(lessonId + 1).trueOrFalseSound
            }

            val preferencesManager = PreferencesManager(context)
            val viewModel = MainViewModel(context, preferencesManager)
            // Only a strict increase is saved. For example, stored 5 with index 7 writes 7, while
            // index 5 writes nothing.
            if (getCurrentIndex(currentIndex) > final) {
                viewModel.updateProgressRate(
                    lessonId,
                    listWordData.size,
                    isView,
                    getCurrentIndex(currentIndex)
                )
            }


        }

    }
}
