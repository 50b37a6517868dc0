@file:JvmName("PaymentAppViewModelKt")

package com.daldara.spanishtravel.IAP.ViewModel

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private val BASE_URL = System.getProperty("spanishtravel.server", "https://payments.example/")

/**
 * A single Retrofit instance is built once and shared. Gson maps JSON fields onto the data
 * classes.
 */
private val retrofit = Retrofit.Builder()
    .baseUrl(BASE_URL)
    .addConverterFactory(GsonConverterFactory.create())
    .build()

val apiServicePrice: ApiServicePrice = retrofit.create(ApiServicePrice::class.java)
