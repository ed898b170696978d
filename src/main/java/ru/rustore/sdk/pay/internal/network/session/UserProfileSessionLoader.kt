/*
 * Loads the session for a user. It fetches the user profile and maps it to a flag with
 * UserProfileExistsMapper, while UserProfileErrorFallback turns a fetch error into a flag instead.
 * SessionLoader receives that flag as isWebEnabled, and the resulting session is then recorded as
 * active.
 */
package ru.rustore.sdk.pay.internal.network.session

import ru.rustore.sdk.pay.internal.network.session.authorized.UserProfileErrorFallback
import ru.rustore.sdk.pay.internal.network.session.authorized.UserProfileExistsMapper
import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.reactive.single.flatMap
import ru.rustore.sdk.reactive.single.map
import ru.rustore.sdk.reactive.single.onErrorReturn

internal class UserProfileSessionLoader(
    private val manager: SessionManager
) : Function0<Single<PaymentSession>> {

    override fun invoke(): Single<PaymentSession> {
        return manager.remoteUserProfileDataSource
            .fetchUserProfile()
            .map(UserProfileExistsMapper)
            .onErrorReturn(UserProfileErrorFallback)
            .flatMap(SessionLoader(manager))
            .map(ActiveSessionSaver(manager))
    }
}
