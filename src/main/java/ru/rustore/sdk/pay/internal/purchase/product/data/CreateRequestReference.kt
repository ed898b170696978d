/*
 * Wraps a RequestFactory as a function value: invoking it with a RequestType passes that type to
 * createRequest and returns the resulting Single of NetworkResponse unchanged.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import ru.rustore.sdk.pay.internal.network.NetworkResponse
import ru.rustore.sdk.pay.internal.network.connection.RequestFactory
import ru.rustore.sdk.pay.internal.network.connection.RequestType
import ru.rustore.sdk.reactive.single.Single

internal class CreateRequestReference(
    private val requestFactory: RequestFactory
) : (RequestType) -> Single<NetworkResponse> {

    override operator fun invoke(requestType: RequestType): Single<NetworkResponse> {
        return requestFactory.createRequest(requestType)
    }
}
