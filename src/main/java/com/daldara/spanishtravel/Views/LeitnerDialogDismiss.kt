/*
 * Creates a click handler that hides the Leitner dialog by setting its flag to false.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

internal fun leitnerDialogDismiss(showDialogLeitner: MutableState<Boolean>): () -> Unit {
    return { setShowDialogLeitner(showDialogLeitner,false) }
}
