/*
 * Moshi adapter for FunctionData in which only fctId is required. fromJson collects the four keys
 * into nullable locals and skips unknown names. It throws if fctId is JSON null or absent, and
 * leaves the other three fields null when they are absent. toJson writes all four keys in a fixed
 * order, passing nullable values to adapters built for nullable types.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FunctionDataJsonAdapter(moshi: Moshi) : JsonAdapter<FunctionData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fctId", "fctType", "lock", "name")

    /**
     * Adapter for the primitive Int, which is required; the nullable variant below uses the boxed
     * type so fctType may be null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "fctId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "fctType")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "lock")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter").append('(').append("FunctionData").append(')')
    }

    override fun fromJson(reader: JsonReader): FunctionData {
        var fctId: Int? = null
        var fctType: Int? = null
        reader.beginObject()
        var lock: Boolean? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fctId = this.intAdapter.fromJson(reader)
                    // Catches an explicit "fctId": null, separate from a missing key, which the
                    // missingProperty check in the constructor call handles.
                    if (fctId == null) {
                        throw Util.unexpectedNull(
                                "fctId", "fctId", reader
                        )
                    }
                }
                // Optional fields take whatever the nullable adapters return, so JSON null and an
                // absent key give the same null.
                1 -> fctType = this.nullableIntAdapter.fromJson(reader)
                2 -> lock = this.nullableBooleanAdapter.fromJson(reader)
                3 -> name = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} this throws missingProperty for fctId; for {"fctId":3} it yields FunctionData(3,
        // null, null, null).
        return FunctionData(
                fctId = fctId ?: throw Util.missingProperty("fctId", "fctId", reader),
                fctType = fctType,
                lock = lock,
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, value_: FunctionData?) {
        // Null input is refused even though the parameter type allows it; wrap the adapter with
        // nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fctId")
        intAdapter.toJson(writer, value_.fctId)
        writer.name("fctType")
        nullableIntAdapter.toJson(writer, value_.fctType)
        writer.name("lock")
        nullableBooleanAdapter.toJson(writer, value_.lock)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
