/*
 * Replaces the purchase type of the purchase currently held in the data source's
 * productPurchaseHolder.
 */
package ru.rustore.sdk.pay.internal.purchase.product.domain

import ru.rustore.sdk.pay.internal.purchase.product.data.ProductPurchaseDataSource
import ru.rustore.sdk.pay.model.PurchaseType

internal class ProductPurchaseUpdater(
    private val repository: ProductPurchaseDataSource,
) {
    fun updatePurchaseType(purchaseType: PurchaseType) {
        val productPurchase = repository.productPurchaseHolder.productPurchase
        // With no stored purchase the call does nothing. Otherwise a copy with only purchaseType
        // changed replaces the held value, since ProductPurchase's fields are read-only.
        if (productPurchase != null) {
            repository.productPurchaseHolder.productPurchase = productPurchase.copy(purchaseType = purchaseType)
        }
    }
}
