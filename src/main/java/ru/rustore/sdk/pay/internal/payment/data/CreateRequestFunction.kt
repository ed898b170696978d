/*
 * Wraps a RequestFactory as a function from RequestType to Single<*>, so request creation can be
 * passed as a value; invoke just forwards to createRequest.
 */
package ru.rustore.sdk.pay.internal.payment.data

import ru.rustore.sdk.pay.internal.network.connection.RequestFactory
import ru.rustore.sdk.pay.internal.network.connection.RequestType
import ru.rustore.sdk.reactive.single.Single

internal class CreateRequestFunction(
    private val requestFactory: RequestFactory,
) : (RequestType) -> Single<*> {
    override fun invoke(requestType: RequestType): Single<*> {
        return requestFactory.createRequest(requestType)
    }
}
