/*
 * Adapts a RequestFactory into a plain function from RequestType to Single<out NetworkResponse>,
 * so request creation can be passed wherever a function value is expected.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import ru.rustore.sdk.pay.internal.network.NetworkResponse
import ru.rustore.sdk.pay.internal.network.connection.RequestFactory
import ru.rustore.sdk.pay.internal.network.connection.RequestType
import ru.rustore.sdk.reactive.single.Single

internal class CreateRequestReference2(private val receiver: RequestFactory) : (RequestType) -> Single<out NetworkResponse> {
    override fun invoke(requestType: RequestType) = receiver.createRequest(requestType)
}
