/*
 * Groups the request factory, installation id provider and scoring manager so they can be passed
 * together; it only stores them.
 */
package ru.rustore.sdk.pay.internal.purchase.product.data

import ru.rustore.sdk.pay.internal.network.connection.RequestFactory
import ru.rustore.sdk.scoring.ScoringManager

internal class ProductPurchaseDataDependencies(
    val requestFactory: RequestFactory,
    val installationIdProvider: InstallationIdProvider,
    val scoringManager: ScoringManager,
)
