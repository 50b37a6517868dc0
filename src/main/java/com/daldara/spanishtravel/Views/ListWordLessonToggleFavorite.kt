/*
 * Click handler that flips a word's favorite flag, where 0 becomes 1 and any other value becomes
 * 0. It writes the new flag through DbManager, and on success it replaces the list entry at index
 * with an updated copy.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.daldara.spanishtravel.data.database.DbManager.DbManager
import com.daldara.spanishtravel.data.model.ListData

internal class ListWordLessonToggleFavorite(
    private val listWord: ListData,
    private val dbManager: DbManager,
    private val listWordData: SnapshotStateList<ListData>,
    private val index: Int
) :
    () -> Unit {
    override fun invoke() {
        val journey = listWord.word
        println(journey)
        // The new value is derived from the captured listWord, not from the current list entry.
        val newFavoriteValue = if (listWord.favorite == 0) {
            1
        } else {
            0
        }
        val isSuccess = dbManager.updateFavoriteWord(listWord.id, newFavoriteValue)
        if (isSuccess) {
            print("successful")
            listWordData[index] = listWord.copy(favorite = newFavoriteValue)
        } else {
            print("failed")
        }
    }
}
