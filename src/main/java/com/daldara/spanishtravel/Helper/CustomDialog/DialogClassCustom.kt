package com.daldara.spanishtravel.Helper.CustomDialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/** Shows content in a Dialog while show is true; a tap outside or back calls onDismiss. */
@Composable
fun DialogClassCustom(show: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    if (show) {
        Dialog(onDismissRequest = onDismiss) { content() }
    }
}
