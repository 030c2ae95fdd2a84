/*
 * Reads and writes SystemPermissions as a JSON object of six snake_case boolean keys. It matches
 * each key by its index in one Options table and decodes every value with one shared nullable
 * Boolean adapter. No mask or reflection is needed, because every constructor parameter is passed
 * on each call.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class SystemPermissionsJsonAdapter(moshi: Moshi) : JsonAdapter<SystemPermissions>() {
    /**
     * Indices 0 to 5 here are the case labels in fromJson, so the key order must match the
     * branches.
     */
    private val options: Options = Options.of(
        "read_information_parameters", "read_operator_parameters", "read_service_parameters",
        "write_information_parameters", "write_operator_parameters", "write_service_parameters"
    )

    /**
     * Boxed Boolean, so a JSON null becomes null rather than false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canReadInfoLevel")

    override fun toString(): String = "GeneratedJsonAdapter(SystemPermissions)"

    /**
     * Each flag starts as null and stays null if its key is absent, so a missing key and an
     * explicit null give the same object. An empty object {} yields all six nulls, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SystemPermissions? {
        var canReadInfoLevel: Boolean? = null
        var canReadOperatorLevel: Boolean? = null
        var canReadServiceLevel: Boolean? = null
        var canWriteInfoLevel: Boolean? = null
        var canWriteOperatorLevel: Boolean? = null
        var canWriteServiceLevel: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their whole value, so extra permission fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> canReadInfoLevel = nullableBooleanAdapter.fromJson(reader)
                1 -> canReadOperatorLevel = nullableBooleanAdapter.fromJson(reader)
                2 -> canReadServiceLevel = nullableBooleanAdapter.fromJson(reader)
                3 -> canWriteInfoLevel = nullableBooleanAdapter.fromJson(reader)
                4 -> canWriteOperatorLevel = nullableBooleanAdapter.fromJson(reader)
                5 -> canWriteServiceLevel = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // All six arguments are always supplied, so no defaults come into play.
        return SystemPermissions(
            canReadInfoLevel = canReadInfoLevel,
            canReadOperatorLevel = canReadOperatorLevel,
            canReadServiceLevel = canReadServiceLevel,
            canWriteInfoLevel = canWriteInfoLevel,
            canWriteOperatorLevel = canWriteOperatorLevel,
            canWriteServiceLevel = canWriteServiceLevel
        )
    }

    /**
     * Writes all six keys in the same order the Options table reads them, and throws on a null
     * SystemPermissions instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SystemPermissions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("read_information_parameters")
            nullableBooleanAdapter.toJson(writer, value_.canReadInfoLevel)
            writer.name("read_operator_parameters")
            nullableBooleanAdapter.toJson(writer, value_.canReadOperatorLevel)
            writer.name("read_service_parameters")
            nullableBooleanAdapter.toJson(writer, value_.canReadServiceLevel)
            writer.name("write_information_parameters")
            nullableBooleanAdapter.toJson(writer, value_.canWriteInfoLevel)
            writer.name("write_operator_parameters")
            nullableBooleanAdapter.toJson(writer, value_.canWriteOperatorLevel)
            writer.name("write_service_parameters")
            nullableBooleanAdapter.toJson(writer, value_.canWriteServiceLevel)
            writer.endObject()
        }
    }
}
