/*
 * Builds the Single that creates a payment. The request arguments and this service, with its
 * request factory and device id provider, are handed to a PaymentRequestBody, and subscribeOn
 * moves the subscription onto Dispatchers.io.
 */
package ru.rustore.sdk.pay.internal.payment.data

import ru.rustore.sdk.pay.internal.network.connection.RequestFactory
import ru.rustore.sdk.pay.internal.network.deviceid.DeviceIdProvider
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.SdkTheme
import ru.rustore.sdk.pay.model.Url
import ru.rustore.sdk.reactive.core.Dispatchers
import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.reactive.single.subscribeOn

internal class PaymentRequestService(
    val requestFactory: RequestFactory,
    val deviceIdProvider: DeviceIdProvider,
) {

    /**
     * Only sessionId and purchaseId are required; the URLs, the description and the theme default
     * to null and are passed to PaymentRequestBody as they are.
     */
    fun createPaymentSingle(
        successUrl: Url? = null,
        failUrl: Url? = null,
        cancelUrl: Url? = null,
        orderDescription: String? = null,
        theme: SdkTheme? = null,
        sessionId: String,
        purchaseId: PurchaseId,
    ): Single<PaymentDto> = Single
        .from(
            PaymentRequestBody(
                paymentRequestService = this,
                successUrl = successUrl,
                failUrl = failUrl,
                cancelUrl = cancelUrl,
                orderDescription = orderDescription,
                sessionId = sessionId,
                purchaseId = purchaseId,
                theme = theme,
            ),
        )
        .subscribeOn(Dispatchers.io)
}
