/*
 * Holds one subscription as Gson maps it from the server's JSON fields by their serialized names.
 */
package com.daldara.spanishtravel.IAP.ViewModel

import com.google.gson.annotations.SerializedName

/**
 * One subscription in the server's detailes list.
 */
data class SubscriptionDetail(
    @SerializedName("name_sub") val nameSub: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("duration") val duration: String,
    @SerializedName("created") val created: String,
    @SerializedName("expire_days") val expireDays: Int
) {
    /**
     * Zero or negative days left both count as inactive.
     */
    fun isActive() = expireDays > 0
}
