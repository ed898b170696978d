/*
 * Holds a ProductPurchaseDataSource as its repository and declares no behaviour of its own.
 */
package ru.rustore.sdk.pay.internal.purchase.product.domain

import ru.rustore.sdk.pay.internal.purchase.product.data.ProductPurchaseDataSource

internal class ProductListInteractor(
    val repository: ProductPurchaseDataSource
)
