package com.daldara.spanishtravel.Views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.daldara.spanishtravel.ui.theme.MyColors

/**
 * Top app bar given as a lazy list item. The same showMostView state drives both the title text
 * and the menu choices.
 */
class MainViewTopBarItem(
    private val isDark: Boolean,
    private val showMostView: MutableState<Boolean>,
    private val displayMenu: MutableState<Boolean>
) : @Composable LazyItemScope.()->Unit{
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The title and the actions are new objects on every recomposition, since neither is
        // remembered.
        TopAppBar(
            title = MainViewTitle(isDark, showMostView),
            actions = MainViewActions(displayMenu, isDark, showMostView),
            backgroundColor = MyColors.mainBg(isDark)
        )
    }
}
