/*
 * Forwards each productivity percentage from the view model to updateProductivity on the main
 * thread.
 */
package com.welrinor.up.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.observeProductivityPercent() {
  viewModel.productivityPercent.collectLatest {
    // The collector may run off the main thread, so each update is switched to Dispatchers.Main.
    withContext(Dispatchers.Main) { updateProductivity(it) }
  }
}
