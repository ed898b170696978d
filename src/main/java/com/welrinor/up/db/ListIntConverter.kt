package com.welrinor.up.db

object ListIntConverter {
    fun fromList(list: List<Int>?): String? {
        return list?.joinToString(",")
    }

    fun toList(data: String?): List<Int>? {
        // Empty text is an empty list. Any other entry that is not an integer throws
        // NumberFormatException.
        if (data?.isEmpty() == true) return emptyList()
        return data?.split(",")?.map { it.toInt() }
    }
}
