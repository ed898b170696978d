/*
 * Holds a ProductPurchaseDataSource as its repository; the class body is empty.
 */
package ru.rustore.sdk.pay.internal.purchase.product.domain

import ru.rustore.sdk.pay.internal.purchase.product.data.ProductPurchaseDataSource

internal class ProductPurchaseInteractor(
    val repository: ProductPurchaseDataSource
) {
}
