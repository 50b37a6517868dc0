/*
 * Holds one onboarding page: image resource, title, description, background, status colors, and
 * main color defaulting to colorBlue.
 */
package com.daldara.spanishtravel.data.model

import androidx.compose.ui.graphics.Color
import com.daldara.spanishtravel.ui.theme.colorBlue

data class OnBoardingData(
    val image: Int,
    val title: String,
    val desc: String,
    val backgroundColor: Color,
    val mainColor: Color = colorBlue,
    val statusColor: Int
)
