/*
 * Reads and writes SingleValueStatisticsResponse as a JSON object holding one value object, which
 * is handled by Moshi's ValuePointEntry adapter. The value property has no default, so fromJson
 * needs no bitmask or reflective constructor and always calls the plain constructor.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class StatisticsResponse_SingleValueStatisticsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<StatisticsResponse.SingleValueStatisticsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val valuePointEntryAdapter: JsonAdapter<ValuePointEntry> = moshi.adapter(ValuePointEntry::class.java,
            emptySet(), "value")

    override fun toString(): String =
        StringBuilder(70).append("GeneratedJsonAdapter(").append("StatisticsResponse.SingleValueStatisticsResponse").append(')').toString()

    override fun fromJson(reader: JsonReader): StatisticsResponse.SingleValueStatisticsResponse {
        var value: ValuePointEntry? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name the property value__ and the JSON key value. An explicit
                // null throws at this point.
                0 -> value = valuePointEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing value key throws missingProperty only after endObject has consumed the whole
        // object.
        return StatisticsResponse.SingleValueStatisticsResponse(
            value = value ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatisticsResponse.SingleValueStatisticsResponse?) {
        // A null response must be wrapped with nullSafe before writing, otherwise this throws.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        valuePointEntryAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
