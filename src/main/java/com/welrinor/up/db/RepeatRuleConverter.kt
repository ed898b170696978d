/*
 * Maps a RepeatRule to JSON text and back, with a new Gson each call; null stays null.
 */
package com.welrinor.up.db

import com.google.gson.Gson
import com.welrinor.up.db.model.RepeatRule

object RepeatRuleConverter {
    @JvmStatic
    fun parse(value: String?): RepeatRule? {
        return value?.let { Gson().fromJson(value, RepeatRule::class.java) }
    }

    @JvmStatic
    fun toJson(repeatRule: RepeatRule?): String? {
        return repeatRule?.let { Gson().toJson(repeatRule) }
    }
}
