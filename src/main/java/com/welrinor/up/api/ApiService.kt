/*
 * Retrofit interface for the GET request that fetches one user's subscription status.
 */
package com.welrinor.up.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("/subscription_status")
    fun getSubscriptionStatus(@Query("user_id") userId: String): Call<SubscriptionResponse>
}
