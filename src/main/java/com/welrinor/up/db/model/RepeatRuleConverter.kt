package com.welrinor.up.db.model

import com.google.gson.Gson

object RepeatRuleConverter {
    @JvmStatic
    fun parse(value: String?): RepeatRule? {
        // A new Gson is made on each call; malformed JSON throws instead of returning null.
        return value?.let { Gson().fromJson(value, RepeatRule::class.java) }
    }

    @JvmStatic
    fun toString(repeatRule: RepeatRule?): String? {
        return repeatRule?.let { Gson().toJson(repeatRule) }
    }
}
