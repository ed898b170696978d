/*
 * Returns whatever public key the repository has stored for the fixed key id when invoked; the
 * result may be null.
 */
package ru.rustore.sdk.pay.internal.network.publickey.domain

internal class StoredPublicKeyLookup(
    private val useCase: PublicKeyUseCase,
    private val keyId: String,
) : Function0<PublicKey?> {

    override fun invoke(): PublicKey? {
        return useCase.repository.getStoredPublicKey(keyId)
    }
}
