/*
 * Saves quiz progress when the screen's disposable effect ends. It reads the stored count for the
 * lesson's category, taking either the translate or the sound field by the current view. It then
 * writes the new rate through a fresh MainViewModel.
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

class ProgressSaveOnDispose(
    private val isView: MenuSelectView,
    private val dbManager: DbManager,
    private val lessonId: Int,
    private val context: Context,
    private val listWordData: SnapshotStateList<ListData>,
    private val currentIndex: MutableState<Int>
) : DisposableEffectResult {
    override fun dispose() {
        // The category lookup uses lessonId + 1, while updateProgressRate receives lessonId
        // unchanged.
        val maxCount = if (isView == MenuSelectView.SelectTranslate)
            dbManager.progressThisCat(lessonId + 1).selectTranslate
        else
            dbManager.progressThisCat(lessonId + 1).selectSound
        val prefManager = PreferencesManager(context)
        val mainVM = MainViewModel(context, prefManager)
        // Only store the progress when the user got further than the saved value
        if (currentIndex.value > maxCount) {
            // For example, a saved count of 5 with currentIndex at 7 writes progress, while
            // currentIndex at 5 leaves it unchanged.
            mainVM.updateProgressRate(lessonId, listWordData.size, isView, currentIndex.value)
        }
    }
}
