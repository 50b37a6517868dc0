/*
 * Closes the Leitner dialog by setting its shared visibility state to false.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

private class DismissLeitnerDialogAction(private val showDialogLeitner: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialogLeitner.value = false
    }
}
