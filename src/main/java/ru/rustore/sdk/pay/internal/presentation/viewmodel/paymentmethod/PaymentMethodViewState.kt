package ru.rustore.sdk.pay.internal.presentation.viewmodel.paymentmethod

import ru.rustore.sdk.pay.internal.payment.method.domain.PaymentMethod
import ru.rustore.sdk.pay.internal.presentation.tariff.SubscriptionTariff
import ru.rustore.sdk.pay.internal.presentation.ui.paymentmethod.PaymentMethodItem
import ru.rustore.sdk.pay.model.AmountLabel

/**
 * States of the payment-method screen; being sealed, a `when` over it must handle Idle, Empty and
 * Content, so adding a state breaks every exhaustive check.
 */
internal sealed interface PaymentMethodViewState {
    object Idle : PaymentMethodViewState

    /**
     * A state distinct from Idle, with no list or amount to show.
     */
    object Empty : PaymentMethodViewState

    /**
     * @param paymentMethods доступные способы оплаты для отображения
     * @param activeMethod текущий способ оплаты
     * @param amountLabel сумма к оплате
     */
    data class Content(
        val paymentMethods: List<PaymentMethodItem>,
        val activeMethod: PaymentMethod,
        val amountLabel: AmountLabel,
        val subscriptionTariff: SubscriptionTariff?
    ) : PaymentMethodViewState
}
