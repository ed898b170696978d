/*
 * Describes one product purchase: its ids, its purchase and product types, its display details in
 * PurchaseInfo, and whether it ran in sandbox mode.
 */
package ru.rustore.sdk.pay.internal.purchase.product.domain

import java.io.Serializable
import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.OrderId
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.ProductType
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.PurchaseType

/**
 * For Java serialization to succeed, every field type, including PurchaseInfo, must also be
 * Serializable. orderId is the only nullable field.
 */
internal data class ProductPurchase(
    val orderId: OrderId?,
    val productId: ProductId,
    val purchaseId: PurchaseId,
    val invoiceId: InvoiceId,
    val purchaseType: PurchaseType,
    val productType: ProductType,
    val purchaseInfo: PurchaseInfo,
    val sandbox: Boolean,
) : Serializable
