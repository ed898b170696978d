/*
 * Turns a JSON string into a Joda DateTime with the shared getPattern formatter; a null element
 * gives null, and a string not matching the pattern makes parseDateTime throw.
 */
package com.welrinor.up.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * Adapts Gson's JSON deserializer to Joda's [DateTime].
 */
class DateTimeDeserializer : JsonDeserializer<DateTime> {
    override fun deserialize(
            json: JsonElement?, typeOfT: Type?,
            context: JsonDeserializationContext?
    ): DateTime? {
        return if (json != null) {
            getPattern().parseDateTime(json.asString)
        } else null
    }
}
