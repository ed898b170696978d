/*
 * Bundles the ProductPurchaseRepository and CrashLogger so that cancellation steps such as
 * CancelPurchaseIdChecker can read both from one object.
 */
package ru.rustore.sdk.pay.internal.purchase.product.domain

import ru.rustore.sdk.pay.internal.logging.CrashLogger
import ru.rustore.sdk.pay.internal.purchase.product.data.ProductPurchaseRepository

internal class CancelPurchaseContext(
    val repository: ProductPurchaseRepository,
    val logger: CrashLogger,
)
