/*
 * A function value that turns a ProductPurchaseDto into a ProductPurchase by delegating to the
 * mapper held by a ProductPurchaseDataSource.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import ru.rustore.sdk.pay.internal.purchase.product.domain.ProductPurchase

internal class DtoMapperAction(
    private val source: ProductPurchaseDataSource,
) : (ProductPurchaseDto) -> ProductPurchase {

    override operator fun invoke(dto: ProductPurchaseDto): ProductPurchase {
        return source.mapper.toProductPurchase(dto)
    }
}
