package com.welrinor.up.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A personal quality that goals, habits and tasks train; color is a "#RRGGBB" string.
 */
@Entity
data class QualityItem(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var name: String = "",
    var color: String = ""
)
