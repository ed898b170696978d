package com.welrinor.up.db.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * progress counts the checked days toward durationDays; lastCheckDate and previousCheckDate are
 * the two latest checks, so one check can be undone. goal/step are the daily target and its step.
 */
@Parcelize
@Entity
data class Habit(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var qualityType: Int? = null,
    var durationDays: Int? = null,
    var deleted: Boolean? = null,
    var name: String? = null,
    var completeDate: LocalDateTime? = null,
    var reduceDays: Boolean? = null,
    var progress: Int? = null,
    var lastCheckDate: LocalDateTime? = null,
    var previousCheckDate: LocalDateTime? = null,
    var sortOrder: Int? = null,
    var category: Long? = null,
    var repeatRule: RepeatRule? = null,
    var goal: Long? = null,
    var step: Long? = null,
    var color: String? = null,
    var iconRes: String? = null,
    var sectionId: Long? = null,
    var reminders: List<LocalTime> = emptyList()
) : Parcelable {
    /**
     * The older list item: checked on the day of date when the last check falls on it, done once
     * the progress reaches durationDays.
     */
    fun toHabitDto(date: DateTime): HabitDto {
        val p = progress ?: 0
        val checked = lastCheckDate?.toLocalDate() == LocalDate.of(date.year, date.monthOfYear, date.dayOfMonth)
        return HabitDto(durationDays != null && p >= durationDays!!, checked, this, p)
    }
}
