/*
 * Reads and writes LevelOidResponse as a flat JSON object of eleven keys, sharing one delegate
 * adapter per value type among the properties. Every property is nullable and none is checked, so
 * fromJson accepts any subset of the keys, even an empty object, and builds the result with named
 * arguments. toJson always writes all eleven keys in the same order as the options list.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [LevelOidResponse].
 */
class LevelOidResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LevelOidResponse>() {
    /**
     * Each key's position is the index selectName returns, so inserting or reordering names here
     * must be mirrored in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "OID",
        "unit",
        "value",
        "maxValue",
        "minValue",
        "typeId",
        "subtypeId",
        "unitId",
        "step",
        "enum",
        "writeProt")

    /**
     * Serves all five String properties: OID, unit, maxValue, minValue and enum.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "OID")

    /**
     * value is typed Any, so a JSON number arrives as Double, a string as String and a boolean as
     * Boolean; getHasValue relies on the toString of whatever is stored.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(
        Any::class.java,
        emptySet(),
        "value")

    /**
     * Uses the boxed Integer type, so a JSON null decodes to null; shared by typeId, subtypeId and
     * unitId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "typeId")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "step")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "writeProt")

    override fun toString(): String {
        // 38 is the exact length of the built string: 21 + 16 + 1.
        return buildString(38) { append("GeneratedJsonAdapter(").append("LevelOidResponse").append(')') }
    }

    override fun fromJson(reader: JsonReader): LevelOidResponse {
        var OID: String? = null
        var unit: String? = null
        var value: Any? = null
        var maxValue: String? = null
        var minValue: String? = null
        var typeId: Int? = null
        var subtypeId: Int? = null
        var unitId: Int? = null
        var step: Double? = null
        var enum: String? = null
        var writeProt: Boolean? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins; absent
            // keys and explicit nulls both leave the property null.
            when (reader.selectName(options)) {
                0 -> OID = nullableStringAdapter.fromJson(reader)

                1 -> unit = nullableStringAdapter.fromJson(reader)

                2 -> value = nullableAnyAdapter.fromJson(reader)

                3 -> maxValue = nullableStringAdapter.fromJson(reader)

                4 -> minValue = nullableStringAdapter.fromJson(reader)

                5 -> typeId = nullableIntAdapter.fromJson(reader)

                6 -> subtypeId = nullableIntAdapter.fromJson(reader)

                7 -> unitId = nullableIntAdapter.fromJson(reader)

                8 -> step = nullableDoubleAdapter.fromJson(reader)

                9 -> enum = nullableStringAdapter.fromJson(reader)

                10 -> writeProt = nullableBooleanAdapter.fromJson(reader)

                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return LevelOidResponse(
            OID = OID,
            unit = unit,
            value = value,
            maxValue = maxValue,
            minValue = minValue,
            typeId = typeId,
            subtypeId = subtypeId,
            unitId = unitId,
            step = step,
            enum = enum,
            writeProt = writeProt
        )
    }

    override fun toJson(writer: JsonWriter, value_: LevelOidResponse?) {
        // A null root is refused; callers that need null support wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("OID")
        nullableStringAdapter.toJson(writer, value_.OID)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.name("value")
        // Null properties still get a name here; whether the pair appears in the output depends on
        // the writer's serializeNulls setting.
        nullableAnyAdapter.toJson(writer, value_.value)
        writer.name("maxValue")
        nullableStringAdapter.toJson(writer, value_.maxValue)
        writer.name("minValue")
        nullableStringAdapter.toJson(writer, value_.minValue)
        writer.name("typeId")
        nullableIntAdapter.toJson(writer, value_.typeId)
        writer.name("subtypeId")
        nullableIntAdapter.toJson(writer, value_.subtypeId)
        writer.name("unitId")
        nullableIntAdapter.toJson(writer, value_.unitId)
        writer.name("step")
        nullableDoubleAdapter.toJson(writer, value_.step)
        writer.name("enum")
        nullableStringAdapter.toJson(writer, value_.enum)
        writer.name("writeProt")
        nullableBooleanAdapter.toJson(writer, value_.writeProt)
        writer.endObject()
    }
}
