/*
 * Turns payment methods into items for the purchase screen. It drops unavailable methods and marks
 * the item equal to the selected method as selected.
 */
package ru.rustore.sdk.pay.internal.presentation.viewmodel.purchase.creation

import ru.rustore.sdk.pay.internal.payment.method.domain.PaymentMethod
import ru.rustore.sdk.pay.internal.payment.method.domain.PaymentMethod.UnavailablePaymentMethod
import ru.rustore.sdk.pay.internal.presentation.ui.purchase.creation.PaymentMethodItem

internal object PurchaseMethodItemsMapper {

    fun buildMethodItems(
        methods: List<PaymentMethod>,
        selectedMethod: PaymentMethod?,
    ): List<PaymentMethodItem> = buildList {
        // Input order is kept. If the selection is null, or matches no remaining method, no item
        // is selected.
        methods
            .filter { it !is UnavailablePaymentMethod }
            .forEach { method ->
                add(
                    PaymentMethodItem(
                        paymentMethod = method,
                        isSelected = method == selectedMethod
                    )
                )
            }
    }
}
