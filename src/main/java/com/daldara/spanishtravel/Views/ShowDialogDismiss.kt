/*
 * Gives a lambda that closes the dialog by setting its flag to false.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

private fun ShowDialogDismiss(showDialog: MutableState<Boolean>): () -> Unit {
    return { setShowDialog(showDialog,false) }
}
