/*
 * Confirms the Leitner dialog for the word currently shown. It asks the database to set that
 * word's leitner value to 1, then mirrors the change in the in-memory list. The dialog closes on
 * both outcomes.
 */
package com.daldara.spanishtravel.Views

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData

private class LeitnerConfirmAction(
    private val listWordData: SnapshotStateList<ListData>,
    private val dbManager: DbManager,
    private val context: Context,
    private val currentIndex: MutableState<Int>,
    private val showDialogLeitner: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        Log.d("", "SlidePagerWord id: " + listWordData[currentIndex.value].id)
        // The id and the index both come from currentIndex, so that index must be within
        // listWordData when the dialog is confirmed.
        if (dbManager.updateLeitnerWord(listWordData[currentIndex.value].id, 1) == true) {
            print("successful")
            // Updating the list entry keeps the screen in line with the database without reloading
            // it.
            listWordData[currentIndex.value].leitner = 1
            showDialogLeitner.value = false
        } else {
            print("failed")
            // On failure the in-memory word keeps its old leitner value and a short toast is
            // shown.
            Toast.makeText(context, "مشکلی وجود دارد!!", Toast.LENGTH_SHORT).show()
            showDialogLeitner.value = false
        }
    }
}
