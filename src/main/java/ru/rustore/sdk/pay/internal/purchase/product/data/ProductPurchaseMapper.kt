/*
 * Converts a ProductPurchaseDto into the domain ProductPurchase, wrapping identifiers in model
 * value types; a null orderId stays null. The product type is mapped first because it decides
 * whether purchaseInfo holds subscription or product details. Both info mappers expose member
 * extensions, so each is entered through a with(...) scope.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import ru.rustore.sdk.pay.internal.product.data.ProductTypeMapper
import ru.rustore.sdk.pay.internal.purchase.product.domain.ProductPurchase
import ru.rustore.sdk.pay.internal.purchase.subscription.data.SubscriptionInfoMapper
import ru.rustore.sdk.pay.internal.purchase.type.data.PurchaseTypeMapper
import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.OrderId
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.ProductType
import ru.rustore.sdk.pay.model.PurchaseId

internal class ProductPurchaseMapper(
    private val productTypeMapper: ProductTypeMapper,
    private val productInfoMapper: ProductInfoMapper,
    private val subscriptionInfoMapper: SubscriptionInfoMapper,
    private val purchaseTypeMapper: PurchaseTypeMapper
) {

    fun toProductPurchase(dto: ProductPurchaseDto): ProductPurchase {
        // This is computed once and used twice: it is stored as productType and compared below to
        // choose the info branch.
        val productType = productTypeMapper.toProductType(type = dto.productType)
        return ProductPurchase(
            orderId = dto.orderId?.let { OrderId(value = it) },
            productId = ProductId(value = dto.product.productId),
            purchaseId = PurchaseId(value = dto.purchaseId),
            invoiceId = InvoiceId(value = dto.invoiceId),
            purchaseType = purchaseTypeMapper.toPurchaseType(purchaseType = dto.purchaseType),
            productType = productType,
            purchaseInfo = if (productType == ProductType.SUBSCRIPTION) {
                // Only SUBSCRIPTION goes through SubscriptionInfoMapper, and every other
                // ProductType value takes the ProductInfo branch.
                with(subscriptionInfoMapper) { dto.toSubscriptionInfo() }
            } else {
                with(productInfoMapper) { dto.toProductInfo() }
            },
            isSandbox = dto.sandbox.isSandbox
        )
    }
}
