/*
 * Adapts a no-argument callback that calls HomeFragment.lambda15 with the stored fragment.
 */
package com.welrinor.up.fragment

class HomeFragmentLambda15(
    private val `receiver`: HomeFragment
) : Function0<Unit> {
  override fun invoke() {
    HomeFragment.lambda15(`receiver`)
  }
}
