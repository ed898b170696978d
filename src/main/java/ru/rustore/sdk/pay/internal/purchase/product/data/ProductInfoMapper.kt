/*
 * Builds the non-subscription PurchaseInfo.ProductInfo from a ProductPurchaseDto, wrapping raw
 * fields in model value types and handing status conversion to ProductPurchaseStatusMapper.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import ru.rustore.sdk.pay.internal.purchase.product.domain.PurchaseInfo
import ru.rustore.sdk.pay.model.AmountLabel
import ru.rustore.sdk.pay.model.Price
import ru.rustore.sdk.pay.model.Quantity
import ru.rustore.sdk.pay.model.Title
import ru.rustore.sdk.pay.model.Url

internal class ProductInfoMapper(
    private val productPurchaseStatusMapper: ProductPurchaseStatusMapper
) {

    /**
     * This is a member extension, so it can only be called inside a with(mapper) scope, as
     * ProductPurchaseMapper does; amount and price are both built from the same dto price value.
     */
    fun ProductPurchaseDto.toProductInfo(): PurchaseInfo.ProductInfo {
        return PurchaseInfo.ProductInfo(
            productIcon = Url(value = product.icon),
            productTitle = Title(value = product.title),
            amountLabel = AmountLabel(value = amountLabel),
            purchaseStatus = productPurchaseStatusMapper.toProductPurchaseStatus(status = status),
            quantity = Quantity(value = quantity),
            amount = Price(value = price),
            price = Price(value = price)
        )
    }
}
