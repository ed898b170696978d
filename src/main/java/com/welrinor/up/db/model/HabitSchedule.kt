/*
 * Stores one habit's entry for a single date as a Room entity. goal is a target count that
 * defaults to 1, value is the amount reached, and checkingTime is optional. Instances can be
 * passed through a Parcel, and writeToParcel and CREATOR must stay in the same field order.
 */
package com.welrinor.up.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.LocalDateTime

@Entity
data class HabitSchedule(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var habitId: Long = 0,
    var date: LocalDate = LocalDate.now(),
    var goal: Long = 1,
    var value: Long = 0,
    var checkingTime: LocalDateTime? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HabitSchedule> = object : Parcelable.Creator<HabitSchedule> {
            // Reads habitId, date, goal and value in the order they were written. The date cast is
            // non-null because writeToParcel always writes a LocalDate, while checkingTime may
            // come back null.
            override fun createFromParcel(`in`: Parcel): HabitSchedule {
                return HabitSchedule(
                    `in`.readLong(),
                    `in`.readLong(),
                    `in`.readSerializable() as LocalDate,
                    `in`.readLong(),
                    `in`.readLong(),
                    `in`.readSerializable() as LocalDateTime?
                )
            }

            override fun newArray(size: Int): Array<HabitSchedule?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flags are needed, because only checkingTime can be null and
     * writeSerializable/readSerializable carry that null themselves.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(habitId)
        dest.writeSerializable(date)
        dest.writeLong(goal)
        dest.writeLong(value)
        dest.writeSerializable(checkingTime)
    }
}
