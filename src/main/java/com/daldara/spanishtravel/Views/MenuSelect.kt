package com.daldara.spanishtravel.Views

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

/**
 * Fields feed MenuSelectVC directly; favorite, views and countWords are mutable but take part in
 * equality.
 */
data class MenuSelect(
    val id: Int,
    val title: String,
    val image: String,
    var favorite: Boolean,
    var views: Int,
    var countWords: Int,
) : Screen {

    @Composable
    override fun Content() {
        MenuSelectVC(id,title,favorite,views,image,countWords)
    }
}
