/*
 * A function value that saves a mapped ProductPurchase into the repository's holder, replacing any
 * purchase stored there before.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import ru.rustore.sdk.pay.internal.purchase.product.domain.ProductPurchase

internal class ProductPurchaseStoreAction(
    private val repository: ProductPurchaseRepository,
) : (ProductPurchase) -> Unit {

    override operator fun invoke(productPurchase: ProductPurchase) {
        repository.holder.productPurchase = productPurchase
    }
}
