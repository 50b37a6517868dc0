/*
 * A Retrofit interface that sends a GET request to the subscription endpoint and returns
 * PriceData.
 */
package com.daldara.spanishtravel.IAP.ViewModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiServicePrice {
    /**
     * Because os is nullable, Retrofit leaves it out of the URL when it is null.
     */
    @GET("/pay/newi/subscription.php")
    suspend fun getPrices(
        @Query("action") action: String,
        @Query("app") app: String,
        @Query("os") os: String?
    ): Response<PriceData>
}
