/*
 * Holds one composable lambda in a singleton that draws a fixed Glance Text label in black at 17sp
 * and medium weight. composableLambdaInstance wraps the lambda with a key and a false tracking
 * flag. The result is cast back to a composable function type, which needs the unchecked-cast
 * suppression. The field is an internal var, so code in the same module can replace it.
 */
package com.daldara.spanishtravel.Views.Widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

object ComposableSingletonsHomeWidgetKt {
    // "New" label shown in the home widget
    @Suppress("UNCHECKED_CAST")
    internal var newLabelContent: @Composable () -> Unit = composableLambdaInstance(
        -1204385734,
        false,
        @Composable {
            Text(
                "\u062c\u062f\u06cc\u062f",
                style = TextStyle(
                    color = ColorProvider(Color.Black),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    ) as @Composable () -> Unit
}
