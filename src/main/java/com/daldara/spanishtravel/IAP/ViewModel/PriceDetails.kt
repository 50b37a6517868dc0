/*
 * A Gson model for one price entry that maps snake_case JSON keys to camelCase properties through
 * SerializedName.
 */
package com.daldara.spanishtravel.IAP.ViewModel

import com.google.gson.annotations.SerializedName

/**
 * Numeric-looking fields such as price and days are kept as strings, so any arithmetic on them
 * needs explicit parsing.
 */
data class PriceDetails(
    @SerializedName("app_id") val appId: String,
    @SerializedName("price") val price: String,
    @SerializedName("title") val title: String,
    @SerializedName("days") val days: String,
    @SerializedName("gift") val gift: String,
    @SerializedName("app_name") val appName: String,
    @SerializedName("color_bg") val colorBg: String,
    @SerializedName("description") val description: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("is_active") val isActive: Boolean
)
