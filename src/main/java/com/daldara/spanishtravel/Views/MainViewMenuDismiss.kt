/*
 * Callback that closes the overflow menu by setting displayMenu to false.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

class MainViewMenuDismiss(private val displayMenu: MutableState<Boolean>) : ()->Unit  {
    override fun invoke() {
        displayMenu.value = false
    }
}
