/*
 * Extracts the session from a success state. Given an initial state, it throws
 * IllegalStateException through error.
 */
package ru.rustore.sdk.pay.internal.network.session

internal object SessionStateToSessionMapper : Function1<
        SessionManager.SessionState,
        PaymentSession
        > {
    override fun invoke(result: SessionManager.SessionState): PaymentSession {
        return when (result) {
            is SessionManager.SessionState.SuccessSessionState -> result.session
            is SessionManager.SessionState.InitialSessionState -> error("Unexpected initial state")
        }
    }
}
