package com.welrinor.up.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.LocalTime

/**
 * A task or, with parentTask set, a subtask. resultType 1 marks a skipped task; duration is the
 * planning period used by the duration lists (somedayConstant among them).
 */
@Entity
data class Task(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var name: String? = null,
    var description: String? = null,
    var duration: Int? = null,
    var priority: Int? = null,
    var completeDate: LocalDate? = null,
    var qualityType: Int? = null,
    var goalId: Long? = null,
    var sortOrder: Int? = null,
    var deleted: Boolean? = null,
    var completed: Boolean? = null,
    var category: Long? = null,
    var scheduleDate: LocalDate? = null,
    var scheduleTime: LocalTime? = null,
    var scheduleEndDate: LocalDate? = null,
    var scheduleEndTime: LocalTime? = null,
    var parentTask: Long? = null,
    var repeatRule: RepeatRule? = null,
    var resultType: Int? = null
)
