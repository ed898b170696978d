/*
 * Mutable record pairing a Goal with three Long timing values.
 */
package com.welrinor.up.db.model

data class GoalDto(
    var goal: Goal,
    var progressDeadline: Long,
    var maxDeadline: Long,
    var left: Long
)
