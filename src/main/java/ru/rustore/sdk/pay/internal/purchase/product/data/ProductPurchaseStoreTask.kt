/*
 * Writes the given ProductPurchase into the data source's holder, overwriting any earlier value,
 * and returns nothing.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import ru.rustore.sdk.pay.internal.purchase.product.domain.ProductPurchase

internal class ProductPurchaseStoreTask(
    private val source: ProductPurchaseDataSource,
) : (ProductPurchase) -> Unit {

    override operator fun invoke(productPurchase: ProductPurchase) {
        source.holder.productPurchase = productPurchase
    }
}
