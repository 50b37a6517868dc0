/*
 * The response envelope for price calls: a status flag, message text and an optional list of
 * prices.
 */
package com.daldara.spanishtravel.IAP.ViewModel

data class PriceData(
    val status: Boolean,
    val message: String,
    val result: List<PriceDetails>?
)
