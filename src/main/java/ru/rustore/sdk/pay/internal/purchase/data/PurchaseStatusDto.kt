/*
 * Carries a purchase status as three strings: purchase id, product type and status value.
 */
package ru.rustore.sdk.pay.internal.purchase.data

internal data class PurchaseStatusDto(
    val purchaseId: String,
    val productType: String,
    val value: String,
)
