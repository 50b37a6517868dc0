/*
 * Returns a callback that hides the result dialog by clearing its visibility flag.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

private fun ResultDialogDismiss(showDialogResult: MutableState<Boolean>): () -> Unit {
    return { setShowDialogResult(showDialogResult,false) }
}
