/*
 * Handles a new-card payment for a product purchase. It first sends an analytics event with the
 * purchase type, the mapped product type and both ids. It then saves the purchase type through the
 * product updater, sets the payment type to new card and opens the redirect URL.
 */
package ru.rustore.sdk.pay.internal.presentation.viewmodel.purchase.creation

import ru.rustore.sdk.pay.internal.payment.domain.NewCardPayment
import ru.rustore.sdk.pay.internal.payment.type.domain.PaymentTypeKind
import ru.rustore.sdk.pay.internal.presentation.analytics.AnalyticsProductTypeMapper
import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.ProductType
import ru.rustore.sdk.pay.model.PurchaseId

/**
 * The product type and ids are fixed when the object is built, so every call reports the same
 * purchase.
 */
internal class ProductPurchaseResultLambda(
    private val viewModel: PurchaseCreationViewModel,
    private val productType: ProductType,
    private val invoiceId: InvoiceId,
    private val purchaseId: PurchaseId,
) : Function1<NewCardPayment, Unit> {

    override fun invoke(newCardPayment: NewCardPayment) {
        viewModel.dependencies.purchaseAnalyticsTracker.trackPurchaseProductResult(
            newCardPayment.purchaseType,
            AnalyticsProductTypeMapper.map(productType),
            invoiceId,
            purchaseId,
        )
        viewModel.dependencies.productPurchaseUpdater.updatePurchaseType(newCardPayment.purchaseType)
        viewModel.dependencies.paymentTypeStore.setPaymentType(PaymentTypeKind.NewCard)
        viewModel.dependencies.purchaseRouter.navigator.openRedirectUrl(newCardPayment.redirectUrl)
    }
}
