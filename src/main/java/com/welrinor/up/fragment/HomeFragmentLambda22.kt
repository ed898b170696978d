/*
 * Runnable that passes the stored fragment and RecyclerView item animator to
 * HomeFragment.lambda22.
 */
package com.welrinor.up.fragment

import androidx.recyclerview.widget.RecyclerView

class HomeFragmentLambda22(
    private val `receiver`: HomeFragment,
    private val itemAnimator: RecyclerView.ItemAnimator
) : Runnable {
  override fun run() {
    HomeFragment.lambda22(`receiver`, itemAnimator)
  }
}
