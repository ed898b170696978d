/*
 * Wraps a fragment as a producer that returns that same instance on every call.
 */
package com.welrinor.up.fragment

import androidx.fragment.app.Fragment

private class DelegateFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment =
        fragment
}
