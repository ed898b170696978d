/*
 * Declares read-only statistic queries by date range, date-time range or year, each returning
 * StatisticDto rows, plus a table name as in CrudDao.
 */
package com.welrinor.up.db.dao

import com.welrinor.up.util.StatisticDto
import java.time.LocalDate
import java.time.LocalDateTime

interface StatisticDao {
    suspend fun getStatisticByLocalDate(from: LocalDate, to: LocalDate): List<StatisticDto>

    suspend fun getStatisticByDays(from: LocalDateTime, to: LocalDateTime): List<StatisticDto>

    suspend fun getStatisticYear(year: Int): List<StatisticDto>

    val fbTableName: String
}
