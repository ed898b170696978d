/*
 * Nullable record of a count tied to a week, month, year or date.
 */
package com.welrinor.up.util

import java.time.LocalDate

data class StatisticDto(
    var week: Int?,
    var month: Int?,
    var year: Int?,
    var date: LocalDate?,
    var count: Int?
)
