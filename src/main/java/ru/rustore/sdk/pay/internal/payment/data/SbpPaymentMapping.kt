/*
 * Builds an SbpPayment from a PaymentDto with the same steps as the other payment mappings: wrap
 * the ids, check the URL and map the purchase type.
 */
package ru.rustore.sdk.pay.internal.payment.data

import ru.rustore.sdk.pay.internal.payment.domain.SbpPayment
import ru.rustore.sdk.pay.model.InvoiceId
import ru.rustore.sdk.pay.model.PurchaseId
import ru.rustore.sdk.pay.model.RuStorePaymentException
import ru.rustore.sdk.pay.model.Url

internal class SbpPaymentMapping(
    private val receiver: PaymentDtoMapper,
) : (PaymentDto) -> SbpPayment {
    override fun invoke(dto: PaymentDto): SbpPayment {
        with(receiver) {
            val purchaseId = PurchaseId(dto.purchaseId)
            val invoiceId = InvoiceId(dto.invoiceId)

            // A null or blank URL fails here with a logged RuStorePaymentCommonException, so an
            // SbpPayment never carries a null or blank URL.
            val url = dto.url.let { url ->
                if (url.isNullOrBlank()) {
                    RuStorePaymentException.RuStorePaymentCommonException("The payment URL for sbp is invalid").apply {
                        logger.report(this)
                        throw this
                    }
                }
                Url(value = url)
            }
            val type = purchaseTypeMapper.map(dto.purchaseType)

            return SbpPayment(url, purchaseId, invoiceId, type)
        }
    }
}
