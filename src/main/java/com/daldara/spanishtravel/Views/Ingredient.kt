/*
 * Pairs a drawable resource id with a title and subtitle.
 */
package com.daldara.spanishtravel.Views

import androidx.annotation.DrawableRes

data class Ingredient(
    @DrawableRes val image: Int,
    val title: String,
    val subtitle: String
)
