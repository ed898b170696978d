/*
 * Writes a Joda DateTime as a JSON string formatted by getPattern, the same formatter the
 * deserializer parses with; a null DateTime becomes JSON null through toJsonTree.
 */
package com.welrinor.up.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * Adapts Gson's JSON serializer to Joda's [DateTime].
 */
class DateTimeSerializer : JsonSerializer<DateTime> {
    override fun serialize(
            src: DateTime?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
    ): JsonElement {
        return Gson().toJsonTree(if (src != null) getPattern().print(src) else null)
    }
}
