/*
 * Maps the outcomes of a pay-link request to event name strings.
 */
package com.welrinor.up.util

enum class EventResultGetPayLink(val event: String) {
    SUCCESSFUL("successful_get_pay_link"),
    UNSUCCESSFUL("unsuccessful_get_pay_link"),
    ERROR("error_get_pay_link");

    companion object {
        /**
         * Reverse lookup by event string, which returns null for an unknown string.
         */
        fun getById(event: String): EventResultGetPayLink? =
            entries.firstOrNull { it.event == event }
    }
}
