/*
 * The response envelope for subscription calls, in which total and detailes can be null.
 */
package com.daldara.spanishtravel.IAP.ViewModel

data class SubscriptionData(
    val status: Boolean,
    val message: String,
    val result: String,
    val total: SubscriptionTotalData?,
    val detailes: List<SubscriptionDetail>?
)
