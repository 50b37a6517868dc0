/*
 * Menu callback that sets showMostView to false, which selects the last-read list mode.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

class MainViewShowLastRead(private val showMostView: MutableState<Boolean>) : ()->Unit{
    override fun invoke() {
        showMostView.value = false
    }
}
