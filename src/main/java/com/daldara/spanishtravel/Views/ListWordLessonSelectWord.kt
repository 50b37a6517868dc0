/*
 * Click handler that marks the row at index as clicked, stores that row's data for the dialog, and
 * then opens the Leitner dialog.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.daldara.spanishtravel.data.model.ListData

internal class ListWordLessonSelectWord(
    private val index: Int,
    private val listWordData: SnapshotStateList<ListData>,
    private val clickedColumnIndex: MutableState<Int>,
    private val dataWord: MutableState<ListData?>,
    private val showDialogLeitner: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {

        clickedColumnIndex.value = index
        // Reads the live list entry, not a captured item, so the dialog gets the latest copy.
        dataWord.value = listWordData[index]
        showDialogLeitner.value = true
    }
}
