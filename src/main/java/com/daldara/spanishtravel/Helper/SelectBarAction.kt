/*
 * A zero-argument callback that writes one bar into two Compose states as the current selection.
 */
package com.daldara.spanishtravel.Helper

import androidx.compose.runtime.MutableState
import java.util.UUID

// Marks the given bar as the selected one.
class SelectBarAction(
    private val bar: BarChartData,
    private val selectedIDDelegate: MutableState<UUID?>,
    private val selectedBarDelegate: MutableState<BarChartData?>
) : () -> Unit {
    /**
     * After this call, the id state holds the same value as the bar state's id.
     */
    override fun invoke() {
        selectedIDDelegate.value = bar.id
        selectedBarDelegate.value = bar
    }
}
