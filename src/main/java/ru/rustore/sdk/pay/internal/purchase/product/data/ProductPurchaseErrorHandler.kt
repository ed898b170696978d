/*
 * Forwards any Throwable to the repository's errorHandler.handle and returns its result as Any?.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

internal class ProductPurchaseErrorHandler(
    private val repository: ProductPurchaseRepository,
) : (Throwable) -> Any? {

    override operator fun invoke(error: Throwable): Any? {
        return repository.errorHandler.handle(error)
    }
}
