package com.daldara.spanishtravel.data.model

import java.util.Date

/**
 * Row model for one word-list entry: fixed ids and texts, plus mutable sound, last-seen date,
 * favorite, view count and leitner fields.
 */
data class ListData (
    val id : Int,
    val idRow : Int,

    val word:String,
    val translate:String,
    val pronunFa:String,

    var sound: String,
    var laseSeen: Date,
    var favorite: Int,
    var views: Int,
    var leitner: Int
)
