/*
 * Passes each error unchanged to the view model's application purchase error handler, as a plain
 * function.
 */
package ru.rustore.sdk.pay.internal.presentation.viewmodel.purchase.creation

internal class ApplicationPurchaseErrorFunction(
    private val viewModel: PurchaseCreationViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        viewModel.handleApplicationPurchaseError(error)
    }
}
