/*
 * Holds one subscription summary read by Gson, with each property bound to its snake_case JSON key
 * through SerializedName.
 */
package com.daldara.spanishtravel.IAP.ViewModel

import com.google.gson.annotations.SerializedName

/**
 * allDays and both dates stay strings, while usedDays and remainingDays are parsed as integers.
 */
data class SubscriptionTotalData(
    @SerializedName("start_sub")
    val startSub: String,
    @SerializedName("all_days")
    val allDays: String,
    @SerializedName("used_days")
    val usedDays: Int,
    @SerializedName("remaining_days")
    val remainingDays: Int,
    @SerializedName("expire_date")
    val expireDate: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("is_active")
    val isActive: Boolean
)
