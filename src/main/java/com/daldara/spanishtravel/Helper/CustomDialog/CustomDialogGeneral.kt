package com.daldara.spanishtravel.Helper.CustomDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Private to this file; the same name in sibling dialog files does not collide.
 */
private val pressLabel: @Composable RowScope.() -> Unit = {
    Text("Press")
}
