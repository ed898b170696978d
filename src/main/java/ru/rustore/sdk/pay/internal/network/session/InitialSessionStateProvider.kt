/*
 * Supplies InitialSessionState, the seed value of SessionManager's session state chain.
 */
package ru.rustore.sdk.pay.internal.network.session

internal object InitialSessionStateProvider : Function0<SessionManager.SessionState> {
    override fun invoke(): SessionManager.SessionState =
        SessionManager.SessionState.InitialSessionState
}
