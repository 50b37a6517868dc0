/*
 * Menu callback that sets showMostView to true, which selects the most-visited list mode.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

class MainViewShowMostVisit(private val showMostView: MutableState<Boolean>) : ()->Unit{
    override fun invoke() {
        showMostView.value = true
    }
}
