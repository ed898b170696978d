package com.welrinor.up.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend's Retrofit services. The base URL is a setting: the system property
 * [BASE_URL_SETTING] ("up.api.url"), read at each use, so runs and tests point the app at the backend
 * on this machine.
 */
object ApiFactory {
    const val BASE_URL_SETTING = "up.api.url"

    private var retrofit: Pair<String, Retrofit>? = null

    val subscriptionApi: ApiService get() = retrofit().create(ApiService::class.java)

    val imageApi: ImageApi get() = retrofit().create(ImageApi::class.java)

    @Synchronized
    private fun retrofit(): Retrofit {
        val baseUrl = System.getProperty(BASE_URL_SETTING) ?: "http://localhost:8080/"
        retrofit?.let { (url, built) -> if (url == baseUrl) return built }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also { retrofit = baseUrl to it }
    }
}
