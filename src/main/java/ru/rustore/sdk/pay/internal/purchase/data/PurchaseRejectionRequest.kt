/*
 * Describes the rejection request for a single purchase, with no parameters and no body.
 */
package ru.rustore.sdk.pay.internal.purchase.data

import ru.rustore.sdk.pay.internal.network.connection.RequestType
import ru.rustore.sdk.pay.model.PurchaseId

internal class PurchaseRejectionRequest(
    private val purchaseId: PurchaseId,
) : () -> RequestType {
    /**
     * The purchase id's value goes into the path as is, so an id value of abc gives
     * api/v1/purchases/abc/rejection.
     */
    override operator fun invoke(): RequestType = RequestType.ConnectionRequest(
        apiMethod = "api/v1/purchases/${purchaseId.value}/rejection",
        params = emptyMap(),
        body = null,
    )
}
