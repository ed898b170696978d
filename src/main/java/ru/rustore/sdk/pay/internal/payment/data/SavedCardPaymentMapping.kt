/*
 * Converts a PaymentDto into a SavedCardPayment by wrapping the ids and the optional URL in model
 * types and mapping the purchase type through the receiver's mapper.
 */
package ru.rustore.sdk.pay.internal.payment.data

import ru.rustore.sdk.pay.internal.payment.domain.SavedCardPayment
import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.Url

internal class SavedCardPaymentMapping(
    private val receiver: PaymentDtoMapper,
) : (PaymentDto) -> SavedCardPayment {
    override fun invoke(dto: PaymentDto): SavedCardPayment {
        with(receiver) {
            val purchaseId = PurchaseId(dto.purchaseId)
            val invoiceId = InvoiceId(dto.invoiceId)

            // Unlike the other payment mappings, this one accepts a null URL and passes it on as
            // null; only a URL that is present but blank, such as "  ", is logged and thrown.
            val url = dto.url?.let { url ->
                if (url.isBlank()) {
                    RuStorePaymentException.RuStorePaymentCommonException("The payment URL for new saved is invalid").apply {
                        logger.report(this)
                        throw this
                    }
                }
                Url(value = url)
            }
            val type = purchaseTypeMapper.map(dto.purchaseType)

            return SavedCardPayment(url, purchaseId, invoiceId, type)
        }
    }
}
