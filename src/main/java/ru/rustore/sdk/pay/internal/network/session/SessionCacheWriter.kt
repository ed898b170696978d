/*
 * Does the same as ActiveSessionSaver: it stores each session as the active session and returns it
 * unchanged for further mapping.
 */
package ru.rustore.sdk.pay.internal.network.session

internal class SessionCacheWriter(
    private val manager: SessionManager
) : Function1<PaymentSession, PaymentSession> {
    override fun invoke(session: PaymentSession): PaymentSession {
        manager.activeSessionDataSource.activeSession.set(session)
        return session
    }
}
