/*
 * Supplies the lifecycle library with a PurchaseResultViewModel built on the held interactor;
 * create returns that view model for any requested class, cast to T.
 */
package ru.rustore.sdk.pay.internal.presentation.viewmodel.purchase.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.rustore.sdk.pay.internal.purchase.result.domain.PurchaseResultInteractor

internal class PurchaseResultViewModelFactory(
    private val interactor: PurchaseResultInteractor
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>) =
        PurchaseResultViewModel(interactor) as T
}
