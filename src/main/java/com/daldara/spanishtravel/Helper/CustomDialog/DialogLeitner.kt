package com.daldara.spanishtravel.Helper.CustomDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * File-private label, so the identical name in the other dialog files is a separate value.
 */
private val pressLabel: @Composable RowScope.() -> Unit = {
    Text("Press")
}
