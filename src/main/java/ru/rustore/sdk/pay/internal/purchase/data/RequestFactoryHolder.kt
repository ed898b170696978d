/*
 * Wraps one request factory and returns that same instance from its getter.
 */
package ru.rustore.sdk.pay.internal.purchase.data

import ru.rustore.sdk.pay.internal.network.connection.RequestFactory

internal class RequestFactoryHolder(private val requestFactory: RequestFactory) {

    fun getRequestFactory(): RequestFactory = requestFactory
}
