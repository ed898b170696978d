/*
 * Casts each value from ownerProducer to ViewModelStoreOwner, throwing ClassCastException when it
 * is not one.
 */
package com.welrinor.up.fragment

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerProvider(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer() as ViewModelStoreOwner
}
