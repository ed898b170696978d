/*
 * Adapts an untyped owner producer, casting each result to ViewModelStoreOwner.
 */
package com.welrinor.up.dialog

import androidx.lifecycle.ViewModelStoreOwner

internal class HabitDetailOwnerProducer(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    /**
     * A result that isn't a ViewModelStoreOwner throws ClassCastException here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
