/*
 * Function object that always returns the fragment given at construction.
 */
package com.welrinor.up.dialog

import androidx.fragment.app.Fragment

internal class HabitDetailFragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
