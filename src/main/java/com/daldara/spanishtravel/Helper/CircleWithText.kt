/*
 * Draws a 30dp circle filled with the given color, with white text centered on it, plus a preview
 * showing "30" on green.
 */
package com.daldara.spanishtravel.Helper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.daldara.spanishtravel.ui.theme.MyColors

@Composable
fun CircleWithText(text: String,color:Color) {
    // clip comes before background, so the color is painted only inside the circle. Swapping them
    // would fill the whole square.
    Box(
        modifier = androidx.compose.ui.Modifier
            .size(30.dp)
            .clip(CircleShape)
            .background(color)
    ) {
        Text(
            text = text,
            color = Color.White,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
@Preview(showBackground = true)
fun CircleWithTextPreview() {
    CircleWithText(text = "30",color = MyColors.holo_green_dark)
}
