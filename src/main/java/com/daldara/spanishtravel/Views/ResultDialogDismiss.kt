/*
 * Closes the result dialog when it is dismissed.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

private class ResultDialogDismiss(private val showDialogResult: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialogResult.value = false
    }
}
