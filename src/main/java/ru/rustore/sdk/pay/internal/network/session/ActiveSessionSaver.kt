/*
 * Pass-through map step that records each session as the active session, then hands it on
 * unchanged.
 */
package ru.rustore.sdk.pay.internal.network.session

internal class ActiveSessionSaver(
    private val manager: SessionManager
) : Function1<PaymentSession, PaymentSession> {
    override fun invoke(session: PaymentSession): PaymentSession {
        manager.activeSessionDataSource.activeSession.set(session)
        return session
    }
}
