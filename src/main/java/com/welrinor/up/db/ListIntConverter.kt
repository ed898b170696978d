package com.welrinor.up.db

object ListIntConverter {
    fun fromList(list: List<Int>?): String? {
        return list?.joinToString(",")
    }

    fun toList(data: String?): List<Int>? {
        // Any entry that is not an integer throws NumberFormatException.
        return data?.split(",")?.map { it.toInt() }
    }
}
