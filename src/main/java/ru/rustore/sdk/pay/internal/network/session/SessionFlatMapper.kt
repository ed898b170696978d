/*
 * Chain step for SessionManager. It ignores the previous state it receives, calls the supplied
 * function to get a fresh session Single, and wraps that result as a success state.
 */
package ru.rustore.sdk.pay.internal.network.session

import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.reactive.single.map

internal class SessionFlatMapper(
    private val function: () -> Single<PaymentSession>
) : Function1<
        SessionManager.SessionState,
        Single<SessionManager.SessionState>
        > {
    override fun invoke(it: SessionManager.SessionState): Single<SessionManager.SessionState> {
        return function()
            .map(SuccessStateWrapper)
    }
}
