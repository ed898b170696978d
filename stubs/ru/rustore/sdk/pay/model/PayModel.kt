// Stand-in for the public model types of the store's payment SDK (ru.rustore.sdk:pay, not served
// here), as the app reads them.
package ru.rustore.sdk.pay.model

import java.util.Date

data class ProductId(val value: String)

data class ProductPurchaseParams(val productId: ProductId)

data class Product(val productId: ProductId)

enum class SdkTheme { LIGHT, DARK }

enum class SubscriptionPurchaseStatus { ACTIVE, PAUSED, TERMINATED, CLOSED }

enum class ProductPurchaseStatus { INVOICE_CREATED, PAID, CONFIRMED, CANCELLED, REFUNDED }

sealed class Purchase {
    abstract val purchaseTime: Date?
}

class SubscriptionPurchase(
    override val purchaseTime: Date?,
    val status: SubscriptionPurchaseStatus,
    val expirationDate: Date
) : Purchase()

class ProductPurchase(
    override val purchaseTime: Date?,
    val status: ProductPurchaseStatus,
    val productId: ProductId?
) : Purchase()

class ProductPurchaseResult(val productId: ProductId)

class RuStorePaymentException(message: String) : Exception(message)
