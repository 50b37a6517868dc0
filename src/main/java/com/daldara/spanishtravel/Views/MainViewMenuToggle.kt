/*
 * Callback that inverts displayMenu, so repeated taps open and close the menu.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

class MainViewMenuToggle(private val displayMenu: MutableState<Boolean>) : ()->Unit{
    override fun invoke() {
        displayMenu.value = !displayMenu.value
    }
}
