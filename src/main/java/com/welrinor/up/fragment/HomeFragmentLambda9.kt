/*
 * Click listener that hands the stored fragment and the clicked view to HomeFragment.lambda9.
 */
package com.welrinor.up.fragment

import android.view.View

class HomeFragmentLambda9(
    private val `receiver`: HomeFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    HomeFragment.lambda9(`receiver`, view)
  }
}
