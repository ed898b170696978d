package com.welrinor.up.util

/**
 * The id is stored under PREF_POMODORO_CURRENT_STATUS.
 */
enum class PomodoroStatus(val id: Int) {
    INACTIVE(0),
    ACTIVE(1),
    PAUSED(2),
    FINISHED(3)
}

/**
 * One button of the pomodoro notification: its icon, label and the service action it sends.
 */
data class ActionPomodoroNotification(
    val icon: Int,
    val text: String,
    val action: String
)
