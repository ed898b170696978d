/*
 * Reads the purchaseId string from the body object of a NetworkResponse's JSON text into a
 * PurchaseIdDto.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import org.json.JSONObject
import ru.rustore.sdk.pay.internal.network.NetworkResponse

internal class PurchaseIdResponseParser(
    private val repository: ProductPurchaseComponents
) : (NetworkResponse) -> PurchaseIdDto {

    /**
     * org.json throws JSONException when the text is malformed or when body or purchaseId is
     * missing.
     */
    override operator fun invoke(response: NetworkResponse): PurchaseIdDto {
        return with(repository) {
            PurchaseIdDto(
                id = JSONObject(response.jsonString)
                    .getJSONObject("body")
                    .getString("purchaseId")
            )
        }
    }
}
