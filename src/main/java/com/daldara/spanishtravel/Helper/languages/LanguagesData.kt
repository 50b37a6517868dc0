/*
 * Holds one language entry for display, with its status and selection flag.
 */
package com.daldara.spanishtravel.Helper.languages

data class LanguagesData(
    val name: String,
    val nameSmall: String,
    val status: LanguagesStatus,
    var isSelected: Boolean
)
