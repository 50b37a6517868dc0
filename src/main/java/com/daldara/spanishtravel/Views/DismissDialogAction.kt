/*
 * Hides a dialog by setting its shared visibility state to false.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

private class DismissDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
