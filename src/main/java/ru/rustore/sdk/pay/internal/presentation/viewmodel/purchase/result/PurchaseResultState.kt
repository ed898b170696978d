/*
 * Models the outcomes a purchase result can end in as a closed set of states: success, failure or
 * a bank-app error, each split into a product purchase variant and an application purchase
 * variant. Every variant passes its own sandboxEnabled up to the base, so code holding only the
 * base type can still read it. Product variants also carry a nullable User, while application
 * variants carry none.
 */
package ru.rustore.sdk.pay.internal.presentation.viewmodel.purchase.result

import ru.rustore.sdk.pay.internal.purchase.application.domain.ApplicationPurchase
import ru.rustore.sdk.pay.internal.purchase.product.domain.ProductPurchase
import ru.rustore.sdk.pay.internal.purchase.result.domain.PurchaseResultInteractor
import ru.rustore.sdk.pay.internal.user.domain.User

/**
 * Because sandboxEnabled is open, each data class overrides it, so it takes part in their equals,
 * hashCode and copy.
 */
sealed class PurchaseResultState(
    open val sandboxEnabled: Boolean
) {

    data class ProductPurchaseSuccess(
        val productPurchase: ProductPurchase,
        val userUnauthorized: Boolean,
        override val sandboxEnabled: Boolean,
        val user: User?
    ) : PurchaseResultState(sandboxEnabled)

    data class ProductPurchaseFailure(
        val failureResult: PurchaseResultInteractor.ProductFailure.ProductFailureResult,
        val restartPurchaseAvailable: Boolean,
        override val sandboxEnabled: Boolean,
        val user: User?
    ) : PurchaseResultState(sandboxEnabled)

    data class ApplicationPurchaseFailure(
        val failureResult: PurchaseResultInteractor.PurchaseResult.PurchaseFailureResult,
        override val sandboxEnabled: Boolean,
    ) : PurchaseResultState(sandboxEnabled)

    data class ApplicationPurchaseSuccess(
        val applicationPurchase: ApplicationPurchase,
        override val sandboxEnabled: Boolean
    ) : PurchaseResultState(sandboxEnabled)

    data class ProductBankAppError(
        override val sandboxEnabled: Boolean,
        val failureResult: PurchaseResultInteractor.ProductFailure.ProductFailureResult,
        val bankName: String,
        val user: User?
    ) : PurchaseResultState(sandboxEnabled)

    data class ApplicationBankAppError(
        override val sandboxEnabled: Boolean,
        val bankName: String
    ) : PurchaseResultState(sandboxEnabled)
}
