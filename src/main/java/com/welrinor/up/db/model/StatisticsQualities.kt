package com.welrinor.up.db.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

/**
 * Experience earned by one action (a TypeAction id, with idAction the task, habit check or goal)
 * for the qualities in idQualities.
 */
@Parcelize
@Entity
data class StatisticsQualities(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var date: LocalDateTime = LocalDateTime.now(),
    var action: Int = 0,
    var idAction: Long = 0,
    var idQualities: List<Int> = emptyList(),
    var exp: Int = 0
) : Parcelable
