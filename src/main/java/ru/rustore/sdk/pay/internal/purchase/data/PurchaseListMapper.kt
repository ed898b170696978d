/*
 * Converts a list of purchase DTOs into purchases by running the holder's mapper on each element,
 * keeping the input order.
 */
package ru.rustore.sdk.pay.internal.purchase.data

internal class PurchaseListMapper(private val holder: PurchaseDataDependencies) :
    (List<PurchaseDto>) -> List<Purchase> {
    override fun invoke(listDto: List<PurchaseDto>): List<Purchase> {
        // The mapper is fetched once per call rather than once per element; an empty list gives an
        // empty result.
        val mapper = holder.getMapper()
        return listDto.map { purchaseDto ->
            mapper.map(purchaseDto)
        }
    }
}
