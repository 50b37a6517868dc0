package com.daldara.spanishtravel.data.model

import com.google.gson.annotations.SerializedName

/**
 * Holds a state integer that Gson reads from the JSON key "state" through the SerializedName
 * annotation.
 */
data class CheckDetails(
    @SerializedName("state")
    val state: Int
)
