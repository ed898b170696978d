/*
 * Three timer modes with stable integer ids; getById maps an id back and returns null for unknown
 * ids.
 */
package com.welrinor.up.util

enum class PomodoroMode(val id: Int) {
    MODE_WORK(1),
    MODE_BREAK(2),
    MODE_LONG_BREAK(3);

    companion object {
        fun getById(id: Int): PomodoroMode? {
            return PomodoroMode.values().firstOrNull { it.id == id }
        }
    }
}
