/*
 * Maps a NetworkResponse to a ProductPurchase by handing its raw response body to the
 * productPurchaseParser held in the shared ProductPurchaseComponents.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import ru.rustore.sdk.pay.internal.network.NetworkResponse
import ru.rustore.sdk.pay.internal.purchase.product.domain.ProductPurchase

internal class ProductPurchaseResponseMapper(
    private val components: ProductPurchaseComponents,
) : (NetworkResponse) -> ProductPurchase {
    override fun invoke(response: NetworkResponse): ProductPurchase =
        components.productPurchaseParser.parse(response.responseBody)
}
