package com.welrinor.up.db.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.parcelize.Parcelize

/**
 * A reminder: idParent is the task, habit or goal it belongs to, typeParent a TypeNotification id.
 */
@Parcelize
@Entity
data class NotificationItem(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var text: String = "",
    var date: LocalDate? = null,
    var time: LocalTime? = null,
    var idParent: Long? = null,
    var typeParent: Int = 0
) : Parcelable
