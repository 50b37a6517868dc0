package com.daldara.spanishtravel.data.model

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit requires a base URL ending in a slash, or build throws.
 */
private const val BASE_URL = "https://api-server.example/"

private val retrofit = Retrofit.Builder()
    .baseUrl(BASE_URL)
    .addConverterFactory(GsonConverterFactory.create())
    .build()

/**
 * Built once at file load and shared; every caller uses the same Retrofit instance.
 */
val apiServiceCheck: ApiServiceCheck = retrofit.create(ApiServiceCheck::class.java)
