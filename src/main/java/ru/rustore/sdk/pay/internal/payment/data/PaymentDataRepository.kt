/*
 * Pairs a PaymentDataSource with a PaymentDtoMapper as one dependency holder, with no logic of its
 * own.
 */
package ru.rustore.sdk.pay.internal.payment.data

internal class PaymentDataRepository(
    val dataSource: PaymentDataSource,
    val mapper: PaymentDtoMapper,
)
