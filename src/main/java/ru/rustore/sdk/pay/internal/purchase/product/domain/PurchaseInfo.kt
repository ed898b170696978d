/*
 * Models a purchase's display and pricing details as a sealed interface with two cases,
 * SubscriptionInfo and ProductInfo. Both cases carry icon, title, amount label, quantity, original
 * price and total price. They differ in the type of their status, and only subscriptions carry a
 * list of tariffs.
 */
package ru.rustore.sdk.pay.internal.purchase.product.domain

import java.io.Serializable
import ru.rustore.sdk.pay.model.AmountLabel
import ru.rustore.sdk.pay.model.Price
import ru.rustore.sdk.pay.model.ProductPurchaseStatus
import ru.rustore.sdk.pay.model.Quantity
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus
import ru.rustore.sdk.pay.model.Title
import ru.rustore.sdk.pay.model.Url

/**
 * Because the interface is sealed, a `when` over PurchaseInfo can cover both cases without an else
 * branch. Adding a case makes such exhaustive `when` expressions fail to compile until they handle
 * it.
 */
internal sealed interface PurchaseInfo : Serializable {
    val totalPrice: Price
    val originalPrice: Price
    val amountLabel: AmountLabel
    val icon: Url
    val quantity: Quantity
    val title: Title

    /**
     * subscriptionTariffs is an ArrayList, a Serializable class, so the object can serialize as
     * long as SubscriptionTariff is Serializable too.
     */
    data class SubscriptionInfo(
        override val icon: Url,
        override val title: Title,
        override val amountLabel: AmountLabel,
        val status: SubscriptionPurchaseStatus,
        override val quantity: Quantity,
        override val originalPrice: Price,
        override val totalPrice: Price,
        val subscriptionTariffs: ArrayList<SubscriptionTariff>,
    ) : PurchaseInfo

    data class ProductInfo(
        override val icon: Url,
        override val title: Title,
        override val amountLabel: AmountLabel,
        val status: ProductPurchaseStatus,
        override val quantity: Quantity,
        override val originalPrice: Price,
        override val totalPrice: Price,
    ) : PurchaseInfo
}
