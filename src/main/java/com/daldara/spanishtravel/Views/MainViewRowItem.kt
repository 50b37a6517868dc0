/*
 * Shows a horizontal strip of lesson cards from mainListData, ordered by most views or by most
 * recent lastSeen, depending on showMostView. Only lessons with at least one view get a card, so
 * unseen lessons are skipped instead of being shown as placeholders. Each card shows the title for
 * the current language and gets a click handler built from the lesson, the view model, its index
 * in the unsorted list, the navigator and that title.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.Navigator

import com.daldara.spanishtravel.Helper.languages.isLan
import com.daldara.spanishtravel.data.model.MainData
import com.daldara.spanishtravel.data.model.MainViewModel

@Composable
fun mainViewBanner(mainListData: List<MainData>, showMostView: MutableState<Boolean>, viewModel: MainViewModel, navigator: Navigator) {
    LazyRow(modifier = Modifier.padding(top = 8.dp)) {
        var mainList: List<MainData>
        // Both sorts are descending and return new lists, so mainListData keeps its order; for
        // example, views of 3, 9 and 1 are shown as 9, 3, 1.
        if (showMostView.value) mainList = mainListData.sortedByDescending { it.views }
        else mainList = mainListData.sortedByDescending { it.lastSeen.time }

        // The index passed to the click action is the lesson's position in mainListData.
        itemsIndexed(mainList) { index, mainData ->
            if (mainData.views > 0) {
                // Stays empty when the current language has no matching title
                var titRow = ""

                // isLan is called again for each branch; any language code other than these
                // seven leaves titRow empty.
                if (isLan == "fa") titRow = mainData.titleFa
                else if (isLan == "en") titRow = mainData.titleEN
                else if(isLan == "es") titRow = mainData.titleEs
                else if(isLan == "it") titRow = mainData.titleIt
                else if(isLan == "fr") titRow = mainData.titleFr
                else if(isLan == "tr") titRow = mainData.titleTr
                else if(isLan == "de") titRow = mainData.titleDe

                // Each card is 150 dp wide with a 6 dp gap at its start, and the whole card is the
                // click target.
                MyListViewMain(mainData.image, titRow, mainData.views, mainData.favorite, mainData.rate,
                    Modifier
                        .padding(start = 6.dp)
                        .width(150.dp)
                        .clickable(
                            onClick = MainViewClickAction(
                                mainData,
                                viewModel,
                                mainListData.indexOf(mainData),
                                navigator,
                                titRow
                            )
                        ))
            }
        }
    }
}
