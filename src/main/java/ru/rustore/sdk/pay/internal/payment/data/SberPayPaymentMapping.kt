/*
 * Builds a SberPayPayment from a PaymentDto, requiring a usable URL and mapping the purchase type
 * with the receiver's mapper.
 */
package ru.rustore.sdk.pay.internal.payment.data

import ru.rustore.sdk.pay.internal.payment.domain.SberPayPayment
import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.Url

internal class SberPayPaymentMapping(
    private val receiver: PaymentDtoMapper,
) : (PaymentDto) -> SberPayPayment {
    override fun invoke(dto: PaymentDto): SberPayPayment {
        with(receiver) {
            val purchaseId = PurchaseId(dto.purchaseId)
            val invoiceId = InvoiceId(dto.invoiceId)

            // let runs even for a null URL, so both null and blank values reach the check; the
            // exception is reported before it is thrown, so the crash logger sees it even if
            // callers catch it.
            val url = dto.url.let { url ->
                if (url.isNullOrBlank()) {
                    RuStorePaymentException.RuStorePaymentCommonException("The payment URL for sber pay is invalid").apply {
                        logger.report(this)
                        throw this
                    }
                }
                Url(value = url)
            }
            val type = purchaseTypeMapper.map(dto.purchaseType)

            return SberPayPayment(url, purchaseId, invoiceId, type)
        }
    }
}
