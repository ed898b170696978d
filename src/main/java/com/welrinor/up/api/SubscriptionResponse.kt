/*
 * Gson maps the status reply into this class; the end date stays a raw, possibly null string.
 */
package com.welrinor.up.api

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("data_end_subscribe")
    val dataEndSubscribe: String?
)
