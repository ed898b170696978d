/*
 * Passes each error unchanged to the view model's product purchase error handler, as a plain
 * function.
 */
package ru.rustore.sdk.pay.internal.presentation.viewmodel.purchase.creation

internal class ProductPurchaseErrorFunction(
    private val viewModel: PurchaseCreationViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.handleProductPurchaseError(error)
    }
}
