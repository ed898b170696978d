/*
 * Checks that the purchase id returned by a confirmation equals the id the confirmation was
 * started for.
 */
package ru.rustore.sdk.pay.internal.purchase.product.domain

import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException

internal class ConfirmPurchaseIdChecker(
    private val purchaseId: PurchaseId,
    private val context: ConfirmPurchaseContext,
) : (PurchaseId) -> Unit {
    override fun invoke(confirmedPurchaseId: PurchaseId) {
        // On a mismatch, the exception is reported through the context's CrashLogger first and
        // only then thrown, so the failure is logged before the caller's chain fails.
        if (confirmedPurchaseId != purchaseId) {
            val exception =
                RuStorePaymentException.RuStorePaymentCommonException("Mismatched purchase id on purchase confirmation")
            context.logger.report(exception)
            throw exception
        }
    }
}
