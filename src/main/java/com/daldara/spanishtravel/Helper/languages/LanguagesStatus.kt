/*
 * Lists the supported languages, each paired with a short code in sub, plus NONE.
 */
package com.daldara.spanishtravel.Helper.languages

enum class LanguagesStatus(
    val sub: String
) {
    ENGLISH("en"),
    PERSIAN("fa"),
    GERMANY("de"),
    TURKISH("tr"),
    SPANISH("es"),
    FRENCH("fr"),
    ITALIAN("it"),
    NONE("none")
}
