/*
 * Closes the result dialog when it is confirmed.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

private class ResultDialogConfirm(private val showDialogResult: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialogResult.value = false
    }
}
