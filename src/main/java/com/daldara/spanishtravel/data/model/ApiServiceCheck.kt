package com.daldara.spanishtravel.data.model

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit interface that sends a GET to /pay/check.php with app id, OS and market as query
 * parameters and returns the response wrapped around a CheckData body.
 */
interface ApiServiceCheck {
    @GET("/pay/check.php")
    suspend fun getCheck(
        @Query("appid") appid: String,
        @Query("os") os: String,
        @Query("market") market: String
    ): Response<CheckData>
}
