/*
 * Draws a blue sine wave on a 100 dp canvas and shifts it sideways over time. WaveScreen drives an
 * Animatable phase in degrees from 0 to 360 each second, and reading phase.value recomposes Wave
 * every frame, so the path is rebuilt with the new phase.
 */
package com.daldara.spanishtravel.Helper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.sin

@Composable
fun Wave(waveHeight: Dp, phase: Float) {
    Canvas(modifier = Modifier.height(100.dp)) {
        val path = Path()
        val width = size.width
        val height = size.height
        // The baseline is the bottom edge, so the wave swings amplitude pixels above and below it.
        val verticalOffset = height

        // i / waveLength equals i * 50 / width degrees, so width 1000 gives waveLength 20 and the
        // whole width spans 50 degrees.
        val waveLength = width / 50f // Adjust wave length as needed
        // The dp value is converted to pixels, so 10.dp is 20 px at density 2.
        val amplitude = waveHeight.toPx()

        path.reset()
        path.moveTo(0f, verticalOffset)

        for (i in 0..width.toInt()) {
            val y = amplitude * sin(Math.toRadians((i / waveLength + phase).toDouble())).toFloat() + verticalOffset
            if (i == 0) {
                path.moveTo(i.toFloat(), y)
            } else {
                path.lineTo(i.toFloat(), y)
            }
        }

        drawPath(
            path = path,
            color = Color.Blue
        )
    }
}

@Composable
fun WaveScreen() {
    val waveHeight = 10.dp
    val phase = remember { Animatable(0f) }

    LaunchedEffect(Unit) {
        // Start the animation
        while (true) {
            // Linear easing keeps the phase speed constant.
            phase.animateTo(
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1000, easing = LinearEasing)
                )
            )
            phase.snapTo(0f) // Reset to 0 to create a loop
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Wave(waveHeight, phase.value)
    }
}
