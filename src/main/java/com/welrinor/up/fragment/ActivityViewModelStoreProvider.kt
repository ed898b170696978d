/*
 * Yields the host activity's ViewModelStore, so ViewModels kept in it share the activity's scope.
 */
package com.welrinor.up.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
