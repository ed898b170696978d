package com.welrinor.up.db.model

import org.joda.time.DateTime

/**
 * Every field is nullable, so any may be absent.
 */
data class StatisticDto(
    var week: Int?,
    var month: Int?,
    var year: Int?,
    var date: DateTime?,
    var count: Int?
)
