/*
 * Moshi adapter that stores each ValuePointEntry as a compact two-element JSON array, epoch
 * seconds first and then a nullable double, and reads that array back.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Compact JSON representation of [ValuePointEntry]:
 * `[timestamp, value]` – two-element array (nullable value).
 */
class ValuePointEntryAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): ValuePointEntry {
        reader.beginArray()
        val epochSeconds = reader.nextLong()
        // A JSON null in the second slot becomes a null value, but it still has to be consumed
        // with nextNull before endArray, or the reader stays mid-array.
        val value = if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            null
        } else {
            reader.nextDouble()
        }
        reader.endArray()
        return ValuePointEntry(epochSeconds, value)
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: ValuePointEntry?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginArray()
        writer.value(value.epochSeconds)
        writer.value(value.value)
        writer.endArray()
    }
}
