/*
 * Callback that hides the Leitner dialog by setting its shared flag to false.
 */
package com.daldara.spanishtravel.Views

import androidx.compose.runtime.MutableState

internal class ListWordLessonCloseLeitnerDialog(private val showDialogLeitner: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showDialogLeitner.value = false
    }
}
