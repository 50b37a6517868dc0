package com.daldara.spanishtravel.IAP

import androidx.compose.runtime.MutableState

private class DismissUserDialog(
    private val showDialogUser: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Hides the user dialog by clearing its shared state flag.
     */
    override fun invoke() {
        showDialogUser.value = false
    }
}
