// Stand-in for the store's payment SDK client (ru.rustore.sdk:pay, not served here). There is no store
// on this machine: it answers unpaid (no purchases, no products) and a purchase attempt fails as the
// store being unavailable. Only test code may set [paid] to answer with one active subscription.
package ru.rustore.sdk.pay

import android.content.Intent
import android.util.Log
import java.util.Date
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.pay.model.Product
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.ProductPurchaseParams
import ru.rustore.sdk.pay.model.ProductPurchaseResult
import ru.rustore.sdk.pay.model.Purchase
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.SdkTheme
import ru.rustore.sdk.pay.model.SubscriptionPurchase
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus

class RuStorePayClient private constructor() {
    val purchaseInteractor = PurchaseInteractor()
    val productInteractor = ProductInteractor()
    val intentInteractor = IntentInteractor()

    class PurchaseInteractor internal constructor() {
        fun getPurchases(): Task<List<Purchase>> = Task.success(
            if (paid) listOf(SubscriptionPurchase(Date(), SubscriptionPurchaseStatus.ACTIVE, Date(System.currentTimeMillis() + 30L * 86_400_000)))
            else emptyList()
        )

        fun purchase(productPurchaseParams: ProductPurchaseParams, sdkTheme: SdkTheme): Task<ProductPurchaseResult> =
            Task.failure(RuStorePaymentException("The store is unavailable: ${productPurchaseParams.productId.value} cannot be bought"))
    }

    class ProductInteractor internal constructor() {
        fun getProducts(productsId: List<ProductId>): Task<List<Product>> =
            Task.failure(RuStorePaymentException("The store is unavailable"))
    }

    class IntentInteractor internal constructor() {
        fun proceedIntent(intent: Intent?, sdkTheme: SdkTheme) {
            Log.d("RuStorePayClient", "intent ${intent?.data} left to no store")
        }
    }

    companion object {
        /** Set only by tests: the client then reports one active subscription. */
        @Volatile
        @JvmField
        var paid = false

        private val client = RuStorePayClient()

        // The app reads the client both as a property and through the getter.
        @get:JvmName("instance")
        val instance: RuStorePayClient get() = client

        fun getInstance(): RuStorePayClient = client
    }
}
