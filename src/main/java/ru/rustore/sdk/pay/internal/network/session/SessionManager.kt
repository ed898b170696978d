/*
 * Orders session updates by appending each one to a shared chain of Singles. Each new session
 * function is called only after the previous state emits, and each caller gets back the session
 * its own function produced. The chain starts at the initial state, and each link turns a
 * function's session into a success state. The data sources are public so that loader steps can
 * read and write caches through the manager.
 */
package ru.rustore.sdk.pay.internal.network.session

import java.util.concurrent.atomic.AtomicReference
import ru.rustore.sdk.pay.internal.network.session.anonymous.AnonymousSessionDataSource
import ru.rustore.sdk.pay.internal.network.session.anonymous.CachedAnonymousSessionStore
import ru.rustore.sdk.pay.internal.network.session.authorized.AuthorizedSessionDataSource
import ru.rustore.sdk.pay.internal.network.session.authorized.UserProfileDataSource
import ru.rustore.sdk.pay.internal.network.session.web.CachedWebSessionStore
import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.reactive.single.flatMap
import ru.rustore.sdk.reactive.single.map

@Suppress("LongParameterList")
internal class SessionManager(
    val remoteAuthorizedSessionDataSource: AuthorizedSessionDataSource,
    val remoteAnonymousSessionDataSource: AnonymousSessionDataSource,
    val remoteUserProfileDataSource: UserProfileDataSource,
    val activeSessionDataSource: ActiveSessionDataSource,
    val cachedAnonymousSessionDataSource: CachedAnonymousSessionStore,
    val cachedWebSessionDataSource: CachedWebSessionStore,
) {

    /**
     * Holds the Single for the latest state. Every update replaces it with a Single chained on
     * top, so the chain grows by one link per call.
     */
    private val sessionState = AtomicReference(Single.from(InitialSessionStateProvider))

    sealed class SessionState {
        object InitialSessionState : SessionState()
        data class SuccessSessionState(val session: PaymentSession) : SessionState() {
            override fun toString(): String = "Success(session=$session)"
        }
    }

    fun updateSession(
        function: () -> Single<PaymentSession>
    ): Single<PaymentSession> {
        // Chains the new request after the current one; retries if another caller swapped the state first
        while (true) {
            val current = sessionState.get()
            val new = current.flatMap(SessionFlatMapper(function))

            // Succeeds only if no other caller replaced the state since the get. Otherwise the
            // loop rebuilds the link on the newer state.
            if (sessionState.compareAndSet(current, new)) {
                // Unwrapping is safe here because SessionFlatMapper always emits a success state,
                // never the initial one.
                return new.map(SessionStateToSessionMapper)
            }
        }
    }
}
