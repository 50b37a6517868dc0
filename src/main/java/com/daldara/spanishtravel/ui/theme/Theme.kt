/*
 * Holds the app's theme values. The theme wrapper applies only ShapesMe, leaving colors and
 * typography at MaterialTheme's defaults.
 */
package com.daldara.spanishtravel.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val colorBlue = Color(0xFF4D8BBD)

val AppBarExpendedHeight = 400.dp
val AppBarCollapsedHeight = 56.dp

val ShapesMe = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(16.dp)
)

/**
 * Same as ShapesMe, except that large shapes have square corners.
 */
val ShapesParalx = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(0.dp)
)

/**
 * Only large is set, rounding just the top corners; small and medium keep the Shapes defaults.
 */
val bottomCardShape = Shapes(
    large = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)
)

@Composable
fun GermanytravelTheme(content: @Composable () -> Unit) {
    MaterialTheme(shapes = ShapesMe, content = content)
}
