/*
 * Stores a goal as a Room entity, turns it into a GoalDto with elapsed time, total time and days
 * left, and can be passed in a Parcel. writeToParcel and CREATOR.createFromParcel must use the
 * same field order. Each nullable Int, Long or Boolean is written as a 0/1 presence flag, followed
 * by its value only when the flag is 1.
 */
package com.welrinor.up.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welrinor.up.util.GoalDto
import java.time.LocalDate
import java.time.temporal.ChronoUnit

@Entity
data class Goal(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var name: String? = null,
    var description: String? = null,
    var startDate: LocalDate? = null,
    var deadline: LocalDate? = null,
    var progress: Int? = null,
    var qualityType: Int? = null,
    var max: Int? = null,
    var completeDate: LocalDate? = null,
    var deleted: Boolean? = null,
    var iconId: Int? = null,
    var sortOrder: Int? = null,
    var category: Long? = null,
    var photoUrl: String? = null,
    var rewardText: String? = null
) : Parcelable {
    /**
     * With no deadline all three numbers are 0. Otherwise both spans run from midnight of
     * startDate, and they are 0 when startDate is null. For example, a start 10 days ago and a
     * deadline 20 days ahead give timePassed 864,000,000 ms, totalTime 2,592,000,000 ms and
     * daysRemain 20.
     */
    fun toGoalDto(): GoalDto {
        if (deadline == null) return GoalDto(this, 0, 0, 0)
        // A local copy of the mutable property allows the smart cast to a non-null LocalDate in
        // the branches below.
        val startDate = startDate
        val today = LocalDate.now()
        val timePassed = if (startDate != null) {
            ChronoUnit.MILLIS.between(startDate.atStartOfDay(), today.atStartOfDay())
        } else 0L
        val totalTime = if (startDate != null) {
            ChronoUnit.MILLIS.between(startDate.atStartOfDay(), deadline!!.atStartOfDay())
        } else 0L
        // Counts whole days from today to the deadline, even when startDate is null, and goes
        // negative once the deadline has passed.
        val daysRemain = ChronoUnit.DAYS.between(today, deadline)
        return GoalDto(this, timePassed, totalTime, daysRemain)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Goal> = object : Parcelable.Creator<Goal> {
            // Reads fields in exactly the order writeToParcel writes them. For each flagged field,
            // a flag of 0 yields null and no value is read.
            override fun createFromParcel(`in`: Parcel): Goal {
                return Goal(
                    `in`.readLong(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readSerializable() as LocalDate?,
                    `in`.readSerializable() as LocalDate?,
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                     if (`in`.readInt() == 0) null else `in`.readInt(),
                    `in`.readSerializable() as LocalDate?,
                    if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    `in`.readString(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<Goal?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must stay in step with createFromParcel. Adding, removing or reordering one
     * field without the other shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeSerializable(startDate)
        dest.writeSerializable(deadline)
        dest.writeInt(if (progress == null) 0 else 1)
        if (progress != null) dest.writeInt(progress!!)
        dest.writeInt(if (qualityType == null) 0 else 1)
        if (qualityType != null) dest.writeInt(qualityType!!)
        dest.writeInt(if (max == null) 0 else 1)
        if (max != null) dest.writeInt(max!!)
        dest.writeSerializable(completeDate)
        dest.writeInt(if (deleted == null) 0 else 1)
        if (deleted != null) dest.writeInt(if (deleted!!) 1 else 0)
        dest.writeInt(if (iconId == null) 0 else 1)
        if (iconId != null) dest.writeInt(iconId!!)
        dest.writeInt(if (sortOrder == null) 0 else 1)
        if (sortOrder != null) dest.writeInt(sortOrder!!)
        dest.writeInt(if (category == null) 0 else 1)
        if (category != null) dest.writeLong(category!!)
        dest.writeString(photoUrl)
        dest.writeString(rewardText)
    }
}
