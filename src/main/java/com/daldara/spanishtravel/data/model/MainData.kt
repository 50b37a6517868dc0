package com.daldara.spanishtravel.data.model

import com.daldara.spanishtravel.Helper.ProgressRateData
import java.util.Date

/**
 * Category-level model whose ids and titles in several languages are fixed, while image, banner,
 * progress, rating, colors, last-seen date, favorite flag and view count are mutable for display
 * and usage tracking.
 */
data class MainData (
    val id : Int,
    val idRow : Int,
    val titleFa:String,
    val titleEN:String,
    var image: String,
    var banner: String,
    var progress: ProgressRateData,
    var rate: Int,
    var colors: String,
    var lastSeen: Date,
    var favorite: Boolean,
    var views: Int,
    val titleDe:String,
    val titleTr:String,
    val titleEs:String,
    val titleFr:String,
    val titleIt:String
)
