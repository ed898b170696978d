package com.welrinor.up.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

/**
 * Pomodoro time of one day, in seconds.
 */
@Entity
data class StatisticsPomo(
    @PrimaryKey
    var date: LocalDate = LocalDate.now(),
    var value: Long = 0
)
