/*
 * Keeps a request factory holder as its only stored property; the deserializer is a plain
 * constructor parameter, and the class declares no methods.
 */
package ru.rustore.sdk.pay.internal.purchase.data

internal class PurchaseHttpService(
    private val httpClient: RequestFactoryHolder,
    deserializer: PurchaseDeserializer,
)
