/*
 * Wraps a loaded session in SuccessSessionState so it can become the next link of the session
 * manager's state chain.
 */
package ru.rustore.sdk.pay.internal.network.session

internal object SuccessStateWrapper : Function1<
        PaymentSession,
        SessionManager.SessionState
        > {
    override fun invoke(session: PaymentSession): SessionManager.SessionState {
        return SessionManager.SessionState.SuccessSessionState(session)
    }
}
