/*
 * Holds one purchase data source and one mapper, and returns each unchanged from its getter.
 */
package ru.rustore.sdk.pay.internal.purchase.data

internal class PurchaseDataDependencies(
    private val dataSource: PurchaseDataSource,
    private val mapper: PurchaseMapper,
) {
    fun getDataSource(): PurchaseDataSource = dataSource

    fun getMapper(): PurchaseMapper = mapper
}
