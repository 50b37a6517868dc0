package com.daldara.spanishtravel.data.database.DbManager

/**
 * Holds one word entry: its text, its translation and its pronunciation string.
 */
data class WordDataDecrypt (
    val word:String,
    val translate:String,
    val pronunFa:String
)
