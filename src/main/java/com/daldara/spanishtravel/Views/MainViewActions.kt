/*
 * Draws the overflow icon and the dropdown menu it opens, both driven by the shared displayMenu
 * state. Tapping the icon flips that state, dismissing the menu sets it false, and the menu items
 * get showMostView so that a choice switches the list mode.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.daldara.spanishtravel.ui.theme.MyColors

@Composable
fun MainViewActions(displayMenu: MutableState<Boolean>, isDark: Boolean, showMostView: MutableState<Boolean>) {
    // remember keyed on displayMenu reuses the same handler object across recompositions and
    // builds a new one only when a different state instance is passed in.
    IconButton(
        onClick = remember(displayMenu) { MainViewMenuToggle(displayMenu) },
        content = { Icon(Icons.Default.MoreVert, contentDescription = null) }
    )
    DropdownMenu(
        expanded = displayMenu.value,
        onDismissRequest = remember(displayMenu) { MainViewMenuDismiss(displayMenu) },
        modifier = Modifier.background(MyColors.mainRow(isDark)),
        content = { MainViewDropdownContent(showMostView, isDark) }
    )
}
