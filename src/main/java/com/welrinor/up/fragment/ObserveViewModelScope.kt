/*
 * Starts four independent coroutines in the given scope: produce, consume and display on the view
 * model, plus a collector that pushes each level value to the UI on the main dispatcher.
 */
package com.welrinor.up.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private fun HomeFragment.observeViewModelScope(scope: CoroutineScope) {
    scope.launch { viewModel.produce() }
    scope.launch { viewModel.consume() }
    scope.launch { viewModel.display() }
    scope.launch {
        // collectLatest cancels an unfinished updateLevel when a newer level value arrives.
        viewModel.level.collectLatest { value ->
            withContext(Dispatchers.Main) { updateLevel(value) }
        }
    }
}
