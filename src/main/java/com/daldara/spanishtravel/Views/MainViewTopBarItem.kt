/*
 * Builds the main screen's top app bar from the mode title and the overflow actions. Both receive
 * the same showMostView state, so a menu choice also updates the title.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.daldara.spanishtravel.ui.theme.MyColors

@Composable
fun mainViewHeader(isDark: Boolean,
    showMostView: MutableState<Boolean>,
    displayMenu: MutableState<Boolean>) {
    TopAppBar(
        title = { MainViewTitle(isDark, showMostView) },
        actions = { MainViewActions(displayMenu, isDark, showMostView) },
        backgroundColor = MyColors.mainBg(isDark)
    )
}
