package com.welrinor.up.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CategoryItem(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var name: String = "",
    var sortOrder: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // Writes a 1 or 0 flag ahead of the optional sortOrder, so that createFromParcel, reading
        // in the same order, knows whether another Int follows; a null sortOrder writes only the
        // 0.
        dest.writeInt(sortOrder?.let { 1 } ?: 0)
        sortOrder?.let { dest.writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<CategoryItem> {
        override fun createFromParcel(parcel: Parcel): CategoryItem = CategoryItem(
            id = parcel.readLong(),
            name = parcel.readString()!!,
            sortOrder = if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int): Array<CategoryItem?> = arrayOfNulls(size)
    }
}
