/*
 * Hides the user dialog by setting its shared state to false.
 */
package com.daldara.spanishtravel.IAP

import androidx.compose.runtime.MutableState

fun DismissUserDialog(showDialogUser: MutableState<Boolean>) {
    showDialogUser.value = false
}
