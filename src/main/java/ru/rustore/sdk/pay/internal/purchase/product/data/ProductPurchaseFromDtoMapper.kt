/*
 * A function value that maps a ProductPurchaseDto to a ProductPurchase through the mapper held by
 * ProductPurchaseRepository, without adding logic of its own.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import ru.rustore.sdk.pay.internal.purchase.product.domain.ProductPurchase

internal class ProductPurchaseFromDtoMapper(
    private val repository: ProductPurchaseRepository,
) : (ProductPurchaseDto) -> ProductPurchase {

    override fun invoke(dto: ProductPurchaseDto): ProductPurchase {
        return repository.mapper.toProductPurchase(dto)
    }
}
