package com.welrinor.up.util

/**
 * What a notification belongs to (NotificationItem.typeParent).
 */
enum class TypeNotification(val id: Int) {
    TASK(0),
    HABIT(1)
}
