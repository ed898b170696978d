/*
 * Three load stages, each paired with a fixed integer value from 0 to 2.
 */
package com.welrinor.up.util

enum class LoadState(val value: Int) {
    INITIAL(0),
    LOADING(1),
    LOADED(2)
}
