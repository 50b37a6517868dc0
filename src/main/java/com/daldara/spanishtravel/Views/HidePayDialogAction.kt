package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

/** Hides the payment dialog. */
internal class HidePayDialogAction(
    private val showDialogPay: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Only clears the flag; any dialog state besides visibility is left as is.
     */
    override fun invoke() {
        showDialogPay.value = false
    }
}
