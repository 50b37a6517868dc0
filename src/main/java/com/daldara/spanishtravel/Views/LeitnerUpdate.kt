/*
 * Returns a click action that saves the word at the current index with Leitner level 1 in the
 * database and then closes the dialog.
 */
package com.daldara.spanishtravel.Views

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData

internal fun leitnerUpdate(
    listWordData : SnapshotStateList<ListData>, dbManager: DbManager,
    context: Context, currentIndex : MutableState<Int>,
    showDialogLeitner : MutableState<Boolean>) : () -> Unit {


    return {
        Log.d("", "SlidePagerWord id: ${listWordData[getCurrentIndex(currentIndex)].id}")

        // The current index must lie within listWordData or indexing throws; on success, the
        // in-memory item is also set to 1 so it matches the stored row.
        if (dbManager.updateLeitnerWord(listWordData[getCurrentIndex(currentIndex)].id, 1)) {

            print("successful")

            listWordData[getCurrentIndex(currentIndex)].leitner = 1
            setShowDialogLeitner(showDialogLeitner,false)
        } else {
            // Both branches close the dialog, so a failed write still dismisses it after the
            // toast.
            print("failed")
            Toast.makeText(context, "\u0645\u0634\u06a9\u0644\u06cc \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f!!", Toast.LENGTH_SHORT)
                .show()
            setShowDialogLeitner(showDialogLeitner,false)
        }

    }
}
