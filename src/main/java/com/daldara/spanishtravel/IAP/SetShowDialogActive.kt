/*
 * Sets the active-code dialog flag to the opposite of visible, so visible=true hides it.
 */
package com.daldara.spanishtravel.IAP

import androidx.compose.runtime.MutableState

fun SetShowDialogActive(showDialogActive: MutableState<Boolean>, visible: Boolean) {
    showDialogActive.value = !visible
}
