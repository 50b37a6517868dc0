/*
 * Confirms the Leitner dialog for the clicked word. It asks DbManager to set that word's Leitner
 * value to 1 and copies the value onto the in-memory item on success. On failure it shows a short
 * toast. The dialog closes in both cases.
 */
package com.daldara.spanishtravel.Views

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData

fun confirmDialogLeitner(dbManager: DbManager,
    listWordData: SnapshotStateList<ListData>,
    context: Context,
    clickedColumnIndex: MutableState<Int>,
    showDialogLeitner: MutableState<Boolean>) {
    // clickedColumnIndex must be a valid index into listWordData, and it is read again on success.
    val isSuccess =
        dbManager.updateLeitnerWord(listWordData[clickedColumnIndex.value].id, 1)
    if (isSuccess) {
        print("successful")
        listWordData[clickedColumnIndex.value].leitner = 1
        showDialogLeitner.value = false
    } else {
        print("failed")
        Toast.makeText(context, "مشکلی وجود دارد!!", Toast.LENGTH_SHORT)
            .show()
        showDialogLeitner.value = false
    }
}
