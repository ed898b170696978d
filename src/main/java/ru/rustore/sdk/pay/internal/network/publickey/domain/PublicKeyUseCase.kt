/*
 * Wraps the one public key repository that both the loader and the stored-key lookup read.
 */
package ru.rustore.sdk.pay.internal.network.publickey.domain

import ru.rustore.sdk.pay.internal.network.publickey.data.PublicKeyRepository

internal class PublicKeyUseCase(val repository: PublicKeyRepository)
