/*
 * Supplies a web session captured at construction, so Single.from emits an already cached value.
 */
package ru.rustore.sdk.pay.internal.network.session

internal class WebSessionProvider(
    private val webSession: PaymentSession.WebPaymentSession
) : Function0<PaymentSession.WebPaymentSession> {
    override fun invoke(): PaymentSession.WebPaymentSession = webSession
}
