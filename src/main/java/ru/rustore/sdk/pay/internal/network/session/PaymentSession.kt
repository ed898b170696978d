/*
 * Models three kinds of payment session: authorized, anonymous and web. All three share a pay
 * token, a payment base URL and a sandbox flag, and the web kind also carries a user and an auth
 * URL. Because the interface is sealed, a when over sessions can cover every kind without an else
 * branch. Each kind overrides toString with a short tag, and every one of those strings prints the
 * pay token in full.
 */
package ru.rustore.sdk.pay.internal.network.session

import ru.rustore.sdk.pay.internal.user.domain.User
import ru.rustore.sdk.pay.model.Url

/**
 * Session for payment flow.
 *
 * @property paymentBaseUrl Base URL for payment.
 * @property isSandboxEnabled Whether payment is sandbox mode.
 */
public sealed interface PaymentSession {

    public val payToken: String

    public val paymentBaseUrl: String

    public val isSandboxEnabled: Boolean

    public data class AuthorizedPaymentSession(
        override val paymentBaseUrl: String,
        override val payToken: String,
        override val isSandboxEnabled: Boolean,
    ) : PaymentSession {
        override fun toString(): String =
            "Authorized(paymentBaseUrl=$paymentBaseUrl, payToken=$payToken, sandboxEnabled=$isSandboxEnabled)"
    }

    public data class AnonymousPaymentSession(
        override val paymentBaseUrl: String,
        override val payToken: String,
        override val isSandboxEnabled: Boolean,
    ) : PaymentSession {
        override fun toString(): String =
            "Anonymous(paymentBaseUrl=$paymentBaseUrl, payToken=$payToken, sandboxEnabled=$isSandboxEnabled)"
    }

    /**
     * This is the only kind that carries user and authUrl, and as a data class its equality
     * compares both.
     */
    public data class WebPaymentSession(
        override val paymentBaseUrl: String,
        override val payToken: String,
        override val isSandboxEnabled: Boolean,
        val user: User,
        val authUrl: Url,
    ) : PaymentSession {
        override fun toString(): String =
            "Web(paymentBaseUrl=$paymentBaseUrl, payToken=$payToken, sandboxEnabled=$isSandboxEnabled" +
                ", user=$user, authUrl=$authUrl)"
    }
}
