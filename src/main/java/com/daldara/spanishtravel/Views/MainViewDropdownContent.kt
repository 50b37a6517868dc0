/*
 * Fills the overflow menu with two items that both write the shared showMostView flag. The first
 * sets it false for the last-read list and the second sets it true for the most-visited list.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun MainViewDropdownContent(showMostView: MutableState<Boolean>, isDark: Boolean) {
    DropdownMenuItem(
        onClick = remember(showMostView) { MainViewShowLastRead(showMostView) },
        content = { MainViewLastReadItem(isDark) }
    )
    DropdownMenuItem(
        onClick = remember(showMostView) { MainViewShowMostVisit(showMostView) },
        content = { MainViewMostVisitItem(isDark) }
    )
}
