/*
 * Adapts a request factory into a function that takes a request type and returns a Single of a
 * string.
 */
package ru.rustore.sdk.pay.internal.purchase.data

import ru.rustore.sdk.pay.internal.network.connection.RequestFactory
import ru.rustore.sdk.pay.internal.network.connection.RequestType
import ru.rustore.sdk.reactive.single.Single

internal class RequestCreatorFunction(
    private val requestFactory: RequestFactory,
) : (RequestType) -> Single<String> {
    /**
     * Delegates straight to createRequest and adds no mapping or error handling of its own.
     */
    override fun invoke(requestType: RequestType): Single<String> =
        requestFactory.createRequest(requestType)
}
