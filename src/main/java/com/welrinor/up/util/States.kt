package com.welrinor.up.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

enum class StateAuth {
    AUTHORIZED,
    NO_AUTHORIZED,
    LOGIN,
    LOGIN_SUCCESS,
    LOGIN_FAILED,
    LOGOUT,
    LOGOUT_COMPLETED
}

/**
 * NO_SYNCED starts a sync when allowed, START and COMPLETED bracket a running sync, SYNCED is idle.
 */
enum class StateSync {
    NO_SYNCED,
    START,
    COMPLETED,
    SYNCED
}

enum class TypeBilling {
    GOOGLE,
    RU_STORE
}

/**
 * Tells MainActivity to resynchronise the habit reminders. Only a collecting (started) activity
 * receives an emission.
 */
object SyncNotifier {
    private val _trigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val trigger = _trigger.asSharedFlow()

    fun notifyChanged() = _trigger.tryEmit(Unit)
}
