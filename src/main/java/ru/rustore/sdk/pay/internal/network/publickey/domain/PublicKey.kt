package ru.rustore.sdk.pay.internal.network.publickey.domain

/**
 * A public key with its identifier.
 *
 * @property id An identifier of the key
 * @property value A value of the key, must not be blank
 */
public class PublicKey(public val id: String, public val value: String) {

    /**
     * The value must never be blank, even though the id may be empty.
     */
    init {
        // check throws IllegalStateException, so a blank value fails at construction.
        check(value.isNotBlank())
    }

    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicKey) return false

        if (id != other.id) return false
        if (value != other.value) return false

        return true
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        // Same hash as a data class, so equal id and value always give equal hashes.
        var result = id.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    /**
     * @suppress
     */
    override fun toString(): String {
        // Prints the id wrapped as PublicKeyId(value=...).
        return "PublicKey(id=PublicKeyId(value=$id), value=$value)"
    }
}
