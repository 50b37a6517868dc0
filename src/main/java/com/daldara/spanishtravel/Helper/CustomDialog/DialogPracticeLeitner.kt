package com.daldara.spanishtravel.Helper.CustomDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * File-private, so this duplicate name across dialog files compiles without a clash.
 */
private val pressLabel: @Composable RowScope.() -> Unit = {
    Text("Press")
}
