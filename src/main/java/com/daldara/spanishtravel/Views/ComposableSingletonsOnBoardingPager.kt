package com.daldara.spanishtravel.Views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.daldara.spanishtravel.ui.theme.MyFonts

// Shared button contents of the onboarding pager

/**
 * Content of the "Skip Now" button: right-aligned, blue and semibold in the poppins family.
 */
@Composable
fun skipButtonContent() {
    Text(
        text = "Skip Now",
        color = Color.Blue,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = MyFonts.poppins,
        textAlign = TextAlign.Right
    )
}

/**
 * Content of the "Get Started" button. Only the color and size are set, so the font family
 * comes from the surrounding text style.
 */
@Composable
fun finishButtonContent() {
    Text(
        text = "Get Started",
        color = Color.White,
        fontSize = 16.sp
    )
}
