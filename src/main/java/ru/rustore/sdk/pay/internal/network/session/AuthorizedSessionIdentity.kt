/*
 * Identity map step that returns the authorized session it receives, so mapping with it leaves
 * both value and type unchanged.
 */
package ru.rustore.sdk.pay.internal.network.session

internal object AuthorizedSessionIdentity : Function1<
        PaymentSession.AuthorizedPaymentSession,
        PaymentSession.AuthorizedPaymentSession
        > {
    override fun invoke(
        paymentSession: PaymentSession.AuthorizedPaymentSession
    ): PaymentSession.AuthorizedPaymentSession = paymentSession
}
