/*
 * Draws a colored, optionally blurred rounded rectangle behind a composable as a shadow. The
 * rectangle is the composable's size, grown by the spread and moved by the offsets. The result is
 * chained onto the receiver with then.
 */
package com.daldara.spanishtravel.Helper

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.MyShadow(
    color: Color = Color.Black,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp,
    modifier: Modifier = Modifier
) = this.then(
    modifier.drawBehind {
        this.drawIntoCanvas {

            val paint = Paint()
            // The framework paint exposes the Android mask filter, which the Compose Paint does
            // not set directly.
            val frameworkPaint = paint.asFrameworkPaint()

            // Spread pushes every edge out and the offset shifts the whole rectangle; at density 2,
            // 4.dp of spread moves each edge 8px.
            val spreadPixel = spread.toPx()
            // Coordinates are relative to the composable's own origin, so zero spread and zero
            // offsets give exactly its bounds.
            val leftPixel = (0f - spreadPixel) + offsetX.toPx()
            val topPixel = (0f - spreadPixel) + offsetY.toPx()
            val rightPixel = (this.size.width + spreadPixel) + offsetX.toPx()
            val bottomPixel = (this.size.height + spreadPixel) + offsetY.toPx()

            // With a zero blur no mask filter is set, and the rectangle is drawn with hard edges.
            if (blurRadius != 0.dp) {
                frameworkPaint.maskFilter =
                    (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
            }

            frameworkPaint.color = color.toArgb()
            // The same radius is used on both axes, so the corners are circular arcs.
            it.drawRoundRect(
                left = leftPixel,
                top = topPixel,
                right = rightPixel,
                bottom = bottomPixel,
                radiusX = borderRadius.toPx(),
                radiusY = borderRadius.toPx(),
                paint
            )
        }
    }
)
