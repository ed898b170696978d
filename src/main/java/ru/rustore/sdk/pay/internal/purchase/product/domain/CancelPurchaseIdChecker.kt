/*
 * Checks that the purchase id returned by a cancellation equals the id the cancellation was
 * started for.
 */
package ru.rustore.sdk.pay.internal.purchase.product.domain

import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException

internal class CancelPurchaseIdChecker(
    private val purchaseId: PurchaseId,
    private val context: CancelPurchaseContext,
) : (PurchaseId) -> Unit {
    override fun invoke(cancelledPurchaseId: PurchaseId) {
        // On a mismatch, the exception is reported through the context's CrashLogger first and
        // only then thrown, so the failure is logged before the caller's chain fails.
        if (cancelledPurchaseId != purchaseId) {
            val exception =
                RuStorePaymentException.RuStorePaymentCommonException("Mismatched purchase id on purchase cancellation")
            context.logger.report(exception)
            throw exception
        }
    }
}
