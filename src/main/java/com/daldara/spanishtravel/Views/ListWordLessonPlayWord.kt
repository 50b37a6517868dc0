/*
 * Click handler for a word row: marks the row as clicked, plays the word's sound, then writes the
 * view count plus one to the database. On success it replaces the list entry with a copy that has
 * the new count, so readers of the snapshot list see the change. On failure the list is left
 * unchanged.
 */
package com.daldara.spanishtravel.Views

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData

internal class ListWordLessonPlayWord(
    private val index: Int,
    private val listWord: ListData,
    private val dbManager: DbManager,
    private val listWordData: SnapshotStateList<ListData>,
    private val clickedColumnIndex: MutableState<Int>,
    private val context: Context,
    private val mediaPlayer: MediaPlayer
) : () -> Unit {
    override fun invoke() {

        clickedColumnIndex.value = index
        playSound(context, mediaPlayer, listWord.sound)
        // Counts from the captured listWord, so 4 views become 5 even if the list entry changed
        // since.
        val newView = listWord.views + 1
        val isSuccess = dbManager.updateViewWord(listWord.id, newView)
        if (isSuccess) {
            print("successful")
            listWordData[index] = listWord.copy(views = newView)
        } else {
            print("failed")
        }
    }
}
