/*
 * Bundles the purchase type mapper and the crash logger that the payment mapping functions use as
 * their with-receiver.
 */
package ru.rustore.sdk.pay.internal.payment.data

import ru.rustore.sdk.pay.internal.logging.CrashLogger
import ru.rustore.sdk.pay.internal.purchase.type.data.PurchaseTypeMapper

internal class PaymentDtoMapper(
    val purchaseTypeMapper: PurchaseTypeMapper,
    val logger: CrashLogger,
)
