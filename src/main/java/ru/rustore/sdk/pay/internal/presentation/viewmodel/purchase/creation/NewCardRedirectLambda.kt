/*
 * Handles a new-card payment for an application purchase. It saves the payment's purchase type,
 * sets the payment type to new card, then opens the redirect URL.
 */
package ru.rustore.sdk.pay.internal.presentation.viewmodel.purchase.creation

import ru.rustore.sdk.pay.internal.payment.domain.NewCardPayment
import ru.rustore.sdk.pay.internal.payment.type.domain.PaymentTypeKind

internal class NewCardRedirectLambda(
    private val viewModel: PurchaseCreationViewModel,
) : Function1<NewCardPayment, Unit> {

    override fun invoke(newCardPayment: NewCardPayment) {
        viewModel.dependencies.applicationPurchaseInteractor.updatePurchaseType(newCardPayment.purchaseType)
        viewModel.dependencies.paymentTypeStore.setPaymentType(PaymentTypeKind.NewCard)
        // Navigation runs last, so the purchase type and payment kind are already saved when the
        // redirect opens.
        viewModel.dependencies.purchaseRouter.navigator.openRedirectUrl(newCardPayment.redirectUrl)
    }
}
