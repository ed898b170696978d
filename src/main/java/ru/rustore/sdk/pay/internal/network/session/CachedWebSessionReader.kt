/*
 * Returns whatever session the cached anonymous session store holds at the moment of invocation,
 * possibly null.
 */
package ru.rustore.sdk.pay.internal.network.session

internal class CachedWebSessionReader(
    private val manager: SessionManager
) : Function0<PaymentSession.AnonymousPaymentSession?> {
    override fun invoke(): PaymentSession.AnonymousPaymentSession? {
        return manager.cachedAnonymousSessionDataSource.session.get()
    }
}
