/*
 * Renders one horizontal row of the lesson grid. The list is first reordered or filtered for the
 * current StateMain. The row at `index` then takes the window from index*itemsPerRow up to the end
 * of that list. Each entry in the window becomes an equally weighted MyListViewMain cell, titled
 * in the language held in the global isLan, with a click handler built by ItemClickAction. The
 * ordering is recomputed on every composition of the row, not cached between rows.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.Navigator

import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.Helper.StateMain
import com.daldara.spanishtravel.Helper.languages.isLan
import com.daldara.spanishtravel.data.model.MainData
import com.daldara.spanishtravel.data.model.MainViewModel

import kotlin.math.min

/**
 * One row of the main grid: filters and sorts the list for the current state, then shows
 * up to `itemsPerRow` entries for the given row index.
 */
@Composable
fun mainViewItem(stateMain: StateMain,
    mainListData: List<MainData>,
    itemsPerRow: Int,
    prManager: PreferencesManager,
    viewModel: MainViewModel,
    navigator: Navigator,
    showLesson: MutableState<Boolean>,
    showDialogPay: MutableState<Boolean>, index: Int) {
    // States without a branch here keep mainListData in its given order. Favorite is the only
    // branch that drops entries, so its list can be shorter than mainListData.
    val sorted = when (stateMain) {
        StateMain.Favorite -> mainListData
            .filter { it.favorite }
            .sortedWith(MainViewLastSeenComparator())
        StateMain.LastSeen -> mainListData.sortedWith(MainViewLastSeenComparator())
        StateMain.MostSeen -> mainListData.sortedWith(MainViewViewsComparator())
        else -> mainListData
    }
    // Worked example: itemsPerRow 3, index 2 and 7 sorted entries give start 6 and end 7, so the
    // row holds one cell. If start is already at or past the size, the range is empty and the row
    // draws nothing.
    val start = index * itemsPerRow
    val end = min(start + itemsPerRow, sorted.size)
    Row(
        modifier = Modifier.fillMaxWidth().padding(6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The click action gets the lesson's position in mainListData, not in the sorted list.
        for (i in start until end) {
            val data = sorted[i]
            // An isLan value outside the seven listed codes gives the cell an empty title, not a
            // fallback language.
            MyListViewMain(
                data.image,
                when (isLan) {
                    "en" -> data.titleEN
                    "fr" -> data.titleFr
                    "it" -> data.titleIt
                    "de" -> data.titleDe
                    "tr" -> data.titleTr
                    "fa" -> data.titleFa
                    "es" -> data.titleEs
                    else -> ""
                },
                data.views,
                data.favorite,
                data.rate,
                Modifier.weight(1f).clickable(
                    onClick = ItemClickAction(
                        mainListData.indexOf(data), prManager, viewModel, data, navigator, showLesson, showDialogPay
                    )
                )
            )
        }
    }
}
