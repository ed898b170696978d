/*
 * Turns a status DTO into a product purchase status by picking a status mapper from the DTO's
 * product type and passing it the status value. Product types must match the listed strings
 * exactly.
 */
package ru.rustore.sdk.pay.internal.purchase.data

internal class PurchaseStatusProductMapper(
    private val dependencies: PurchaseStatusDependencies,
) : (PurchaseStatusDto) -> ProductPurchaseStatus {
    override fun invoke(statusDto: PurchaseStatusDto): ProductPurchaseStatus {
        return when (statusDto.productType) {
            "CONSUMABLE", "NON_CONSUMABLE" -> {
                // Consumable and non-consumable products share this one mapper.
                dependencies.productStatusMapper.map(statusDto.value)
            }

            "APPLICATION" -> {
                dependencies.applicationStatusMapper.map(statusDto.value)
            }

            "SUBSCRIPTION" -> {
                dependencies.subscriptionMapper.map(statusDto.value)
            }

            else -> {
                // Any other type, including a lowercase subscription, is reported to the crash
                // logger's tracer first and then thrown, so the caller still gets the exception.
                IllegalStateException("Unknown product type: ${statusDto.productType}").also { ex ->
                    dependencies.crashLogger.getTracer().report(ex)
                    throw ex
                }
            }
        }
    }
}
