/*
 * Bundles a card's title, singer text, drawable resource id and color.
 */
package com.daldara.spanishtravel.Helper

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class DataModelCard(
    val title: String,
    val singer: String,
    @DrawableRes
    val image: Int,
    val color: Color
)
