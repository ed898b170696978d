/*
 * Forwards a Throwable to the data source's errorHandler.handle and returns its result unchanged.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

internal class ProductPurchaseErrorTask(
    private val source: ProductPurchaseDataSource,
) : (Throwable) -> Any? {

    override operator fun invoke(error: Throwable): Any? {
        return source.errorHandler.handle(error)
    }
}
