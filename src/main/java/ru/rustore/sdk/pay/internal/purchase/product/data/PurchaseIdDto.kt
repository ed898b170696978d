/*
 * Carries the purchase identifier that PurchaseIdResponseParser reads from a server response.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

internal data class PurchaseIdDto(
    /**
     * Purchase ID
     */
    val id: String,
)
