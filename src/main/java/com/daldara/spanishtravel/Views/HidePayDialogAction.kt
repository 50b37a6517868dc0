package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

/** Hides the payment dialog. */
/**
 * Only clears the flag; any dialog state besides visibility is left as is.
 */
fun resetWarningDismiss(showDialogPay: MutableState<Boolean>) {
    showDialogPay.value = false
}
