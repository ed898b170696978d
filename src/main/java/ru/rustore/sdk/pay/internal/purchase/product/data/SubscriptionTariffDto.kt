/*
 * Holds one subscription tariff's price, period type, duration and tariff type exactly as
 * received.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

internal data class SubscriptionTariffDto(
    val price: Int,
    val periodType: String,
    val duration: Int,
    val tariffType: String,
)
