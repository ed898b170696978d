/*
 * Stores a named item with an integer progress as a Room entity, with an optional nameRes. It can
 * be passed through a Parcel, where nameRes is sent as a 0/1 presence flag followed by its value
 * only when present.
 */
package com.welrinor.up.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LifecycleItem(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var name: String? = "",
    var progress: Int = 0,
    var nameRes: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LifecycleItem> = object : Parcelable.Creator<LifecycleItem> {
            // Reads in write order. The name string may be null, and nameRes is null when its flag
            // is 0.
            override fun createFromParcel(`in`: Parcel): LifecycleItem {
                return LifecycleItem(
                    `in`.readLong(),
                    `in`.readString(),
                    `in`.readInt(),
                    if (`in`.readInt() == 0) null else `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<LifecycleItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel, or every later read is misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(progress)
        dest.writeInt(if (nameRes == null) 0 else 1)
        if (nameRes != null) dest.writeInt(nameRes!!)
    }
}
