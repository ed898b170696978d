/*
 * Durations with stable integer ids and string resources for their titles.
 */
package com.welrinor.up.util

import androidx.annotation.StringRes

import com.welrinor.up.R

enum class Duration(val id: Int, @StringRes val titleRes: Int) {
    SOMEDAY(0, R.string.someday),
    WEEK(1, R.string.duration_week),
    MONTH(2, R.string.duration_month),
    YEAR(3, R.string.duration_year);

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the id.
         */
        fun getById(id: Int) = entries.first { duration -> duration.id == id }
    }
}
