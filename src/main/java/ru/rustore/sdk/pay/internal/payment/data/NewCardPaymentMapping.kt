/*
 * Converts a PaymentDto into a NewCardPayment by wrapping its ids and URL in model types and
 * mapping the purchase type; a missing URL is reported to the crash logger and then thrown.
 */
package ru.rustore.sdk.pay.internal.payment.data

import ru.rustore.sdk.pay.internal.payment.domain.NewCardPayment
import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.Url

internal class NewCardPaymentMapping(
    private val receiver: PaymentDtoMapper,
) : (PaymentDto) -> NewCardPayment {
    override fun invoke(dto: PaymentDto): NewCardPayment {
        with(receiver) {
            val purchaseId = PurchaseId(dto.purchaseId)
            val invoiceId = InvoiceId(dto.invoiceId)

            // Null, empty and whitespace-only URLs are rejected here; because the throw inside
            // apply means the block never yields a value, url is known to be non-null when Url is
            // built.
            val url = dto.url.let { url ->
                if (url.isNullOrBlank()) {
                    RuStorePaymentException.RuStorePaymentCommonException("The payment URL for new card is invalid").apply {
                        logger.report(this)
                        throw this
                    }
                }
                Url(value = url)
            }
            val type = purchaseTypeMapper.map(dto.purchaseType)

            return NewCardPayment(url, purchaseId, invoiceId, type)
        }
    }
}
