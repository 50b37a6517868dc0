/*
 * A Retrofit interface for a GET request on the same subscription endpoint, which returns
 * SubscriptionData wrapped in a Response.
 */
package com.daldara.spanishtravel.IAP.ViewModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiServiceSub {
    /**
     * Retrofit leaves mobile, email, code and os out of the URL when they are null, so callers
     * send only what they have.
     */
    @GET("/pay/newi/subscription.php")
    suspend fun getSubs(
        @Query("action") action: String,
        @Query("appid") appid: String,
        @Query("mobile") mobile: String?,
        @Query("email") email: String?,
        @Query("app") app: String,
        @Query("code") code: String?,
        @Query("os") os: String?
    ): Response<SubscriptionData>
}
