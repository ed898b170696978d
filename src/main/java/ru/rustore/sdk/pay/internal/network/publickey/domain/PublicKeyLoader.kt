/*
 * Turns an optional public key into a Single. A non-null key is wrapped as is. Null leads to a
 * repository fetch whose result is stored through PublicKeyStorer and then mapped with the fixed
 * key id.
 */
package ru.rustore.sdk.pay.internal.network.publickey.domain

import ru.rustore.sdk.pay.internal.network.publickey.data.PublicKeyStorer
import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.reactive.single.map

internal class PublicKeyLoader(
    private val useCase: PublicKeyUseCase,
    private val keyId: String,
) : Function1<PublicKey?, Single<PublicKey>> {

    override fun invoke(possibleKey: PublicKey?): Single<PublicKey> {
        return if (possibleKey != null) {
            Single.from(PublicKeyProvider(possibleKey))
        } else {
            // The lock on the shared repository is held while the fetch-and-store chain is built.
            synchronized(useCase.repository) {
                useCase.repository.fetchPublicKey()
                    .map(PublicKeyStorer(useCase.repository))
            }.map(PublicKeyRequestMapper(keyId))
        }
    }
}
