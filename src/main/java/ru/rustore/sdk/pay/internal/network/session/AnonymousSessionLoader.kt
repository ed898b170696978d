/*
 * Picks the anonymous session source based on whether RuStore is installed. If it is, the
 * authorized data source is asked for an anonymous session. Otherwise the anonymous source fetches
 * one and passes it through AnonymousSessionCacher.
 */
package ru.rustore.sdk.pay.internal.network.session

import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.reactive.single.map

internal class AnonymousSessionLoader(
    private val manager: SessionManager
) : Function1<Boolean, Single<PaymentSession>> {
    override fun invoke(isRustoreInstalled: Boolean): Single<PaymentSession> = if (isRustoreInstalled) {
        manager.remoteAuthorizedSessionDataSource
            .fetchSession(isAnonymous = true)
    } else {
        manager.remoteAnonymousSessionDataSource
            .fetchSession()
            .map(AnonymousSessionCacher(manager))
    }
}
