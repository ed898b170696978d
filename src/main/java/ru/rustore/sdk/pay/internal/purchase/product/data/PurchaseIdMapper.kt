/*
 * Pulls the purchase id out of a NetworkResponse whose body is JSON and wraps it in a
 * PurchaseIdDto.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import org.json.JSONObject
import ru.rustore.sdk.pay.internal.network.NetworkResponse

internal class PurchaseIdMapper(
    private val components: ProductPurchaseComponents,
) : (NetworkResponse) -> PurchaseIdDto {
    override fun invoke(response: NetworkResponse): PurchaseIdDto {
        val json = JSONObject(response.responseBody)
        // The body must contain an object "body" with a string field "purchaseId". If either is
        // missing, org.json throws JSONException.
        val purchaseId = json.getJSONObject("body").getString("purchaseId")
        return PurchaseIdDto(purchaseId)
    }
}
