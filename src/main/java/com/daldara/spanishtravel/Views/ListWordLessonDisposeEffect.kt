/*
 * When myEnum is MyEnum.Non, builds a new PreferencesManager and MainViewModel from the context
 * and reports lesson progress through updateProgressRate; any other value does nothing.
 */
package com.daldara.spanishtravel.Views

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.daldara.spanishtravel.Helper.MyEnum
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.data.model.ListData
import com.daldara.spanishtravel.data.model.MainViewModel
import com.daldara.spanishtravel.data.model.MenuSelectView

fun onDisposeListWordLesson(myEnum: MyEnum,
    context: Context,
    lessonId: Int,
    listWordData: SnapshotStateList<ListData>,
    isView: MenuSelectView) {
    // When Composable is removed from the UI hierarchy
    if (myEnum == MyEnum.Non) {
        val preferencesManager = PreferencesManager(context)
        val viewModel = MainViewModel(context, preferencesManager)
        // Both count arguments are the list size, so a 20-word list sends 20 and 20.
        viewModel.updateProgressRate(
            lessonId,
            listWordData.size,
            isView,
            listWordData.size
        )
    }
}
