/*
 * Holds one recipe's details, with time, energy, rating and reviews kept as strings, plus its
 * ingredient list.
 */
package com.daldara.spanishtravel.Views

data class Recipe(
    val title: String,
    val category: String,
    val cookingTime: String,
    val energy: String,
    val rating: String,
    val description: String,
    val reviews: String,
    val ingredients: List<Ingredient>
)
