/*
 * Chooses where a session comes from. With web enabled, it fetches a non-anonymous authorized
 * session. Otherwise it reuses the cached web session if one is set. If neither applies, it reads
 * the cached anonymous store when subscribed and continues with CachedSessionFlatMapper.
 */
package ru.rustore.sdk.pay.internal.network.session

import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.reactive.single.flatMap
import ru.rustore.sdk.reactive.single.map

internal class SessionLoader(
    private val manager: SessionManager
) : Function1<Boolean, Single<PaymentSession>> {

    override fun invoke(isWebEnabled: Boolean): Single<PaymentSession> {
        val cachedSession = manager.cachedWebSessionDataSource.session.get()
        return if (isWebEnabled) {
            manager.remoteAuthorizedSessionDataSource
                .fetchSession(isAnonymous = false)
                .map(AuthorizedSessionIdentity)
        } else if (cachedSession != null) {
            Single.from(WebSessionProvider(webSession = cachedSession))
        } else {
            Single.from(CachedWebSessionReader(manager))
                .flatMap(CachedSessionFlatMapper(manager))
        }
    }
}
