package com.daldara.spanishtravel.Helper.CustomDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Private to this file, so each dialog file can declare its own label under the same name without
 * a clash.
 */
private val pressLabel: @Composable RowScope.() -> Unit = {
    Text("Press")
}
