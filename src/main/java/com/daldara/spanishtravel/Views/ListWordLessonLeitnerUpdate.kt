package com.daldara.spanishtravel.Views

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData

internal class ListWordLessonLeitnerUpdate(
    private val dbManager: DbManager,
    private val listWordData: SnapshotStateList<ListData>,
    private val context: Context,
    private val clickedColumnIndex: MutableState<Int>,
    private val showDialogLeitner: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * Reads clickedColumnIndex at call time, so the index must still point into listWordData when
     * this runs.
     */
    override fun invoke() {
        val isSuccess =
            dbManager.updateLeitnerWord(listWordData[clickedColumnIndex.value].id, 1)
        if (isSuccess) {
            print("successful")
            // The in-memory list is updated only after the database write succeeds, so the two
            // stay in step.
            listWordData[clickedColumnIndex.value].leitner = 1
            showDialogLeitner.value = false
        } else {
            print("failed")
            // On failure the user sees a short toast, and the dialog still closes.
            Toast.makeText(context, "مشکلی وجود دارد!!", Toast.LENGTH_SHORT)
                .show()
            showDialogLeitner.value = false
        }
    }
}
