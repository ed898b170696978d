/*
 * Callbacks for the data loading states: initial, loading and loaded.
 */
package com.welrinor.up.view

interface LoadDataView {
    fun onLoadedData()
    fun onLoadingData()
    fun onInitialData()
}
