/*
 * Routes clicks from any view using this listener to the fragment's handleClick method.
 */
package com.welrinor.up.dialog

import android.view.View

class HabitDetailDialogFragmentClickListener(
    private val fragment: HabitDetailDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.handleClick(view)
    }
}
