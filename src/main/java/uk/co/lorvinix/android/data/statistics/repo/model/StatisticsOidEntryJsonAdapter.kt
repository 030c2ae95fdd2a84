/*
 * Reads and writes a StatisticsOidEntry as JSON through Moshi, keeping the Kotlin default values
 * for keys that the input leaves out. The keys oid, component and types are required. The keys
 * date_frames, function_id, unit, min and max are optional, and each one that is read clears its
 * own bit in an int mask. After the object closes, the mask picks the path: if every optional key
 * was seen, the ordinary constructor is called; otherwise a reflected constructor takes the mask
 * and applies the defaults for the keys still marked. That constructor is looked up when first
 * needed and cached for later calls.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class StatisticsOidEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatisticsOidEntry>() {
    /**
     * The index order here matches branches 0 to 7 below, and each optional key's index equals the
     * mask bit it clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "oid",
    "component",
    "types",
    "date_frames",
    "function_id",
    "unit",
    "min",
    "max",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "oid")

    private val setOfStringAdapter: JsonAdapter<Set<String>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "types")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "dateFrames")

    /**
     * Asking for the boxed Integer type gives an adapter that reads a JSON null as null, which
     * function_id, min and max allow.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "functionId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "unit")

    /**
     * The field is marked Volatile so that a constructor cached by one thread is visible to the
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<StatisticsOidEntry>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "StatisticsOidEntry" + ")"

    override fun fromJson(reader: JsonReader): StatisticsOidEntry {
        reader.beginObject()

        // Absent value
        var dateFrames_: List<String>? = null

        // Absent value
        var functionId: Int? = null

        // Absent value
        var unit_: String? = null

        // Absent value
        var min: Int? = null

        // Absent value
        var max: Int? = null

        // Bits stay set for parameters that were absent and fall back to their defaults
        var mask1 = -1
        // The three required values carry no mask bit, so their absence is caught only when the
        // constructor arguments are built.
        var oid: String? = null
        var component: String? = null
        var `types_`: Set<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    oid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oid", "oid", reader)
                }
                1 -> {
                    component = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("component", "component",
                        reader)
                }
                2 -> {
                    `types_` = setOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("types_", "types",
                        reader)
                }
                3 -> {
                    dateFrames_ = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateFrames",
                        "date_frames", reader)
                    // date_frames clears bit 3, and a null value is rejected here, so a present
                    // key always yields a non-null list.
                    mask1 = mask1 and 0b00001000.inv()
                }
                4 -> {
                    // A present null is kept as null and still clears the bit, so it counts as
                    // given rather than falling back to the default.
                    functionId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0b00010000.inv()
                }
                5 -> {
                    unit_ = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0b00100000.inv()
                }
                6 -> {
                    min = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0b01000000.inv()
                }
                7 -> {
                    max = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0b10000000.inv()
                }
            }
        }

        reader.endObject()

        // 0xffffff07 is -1 with bits 3 to 7 cleared, meaning every optional key was present. For
        // example, input that lacks only unit leaves bit 5 set, so mask1 is 0xffffff27 and the
        // defaults path is taken.
        if (mask1 == 0xffffff07.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return StatisticsOidEntry(
                oid = oid ?: throw Util.missingProperty("oid", "oid", reader),
                component = component ?: throw Util.missingProperty("component", "component", reader),
                `types` = `types_` ?: throw Util.missingProperty("types_", "types", reader),
                dateFrames = dateFrames_ as List<String>,
                functionId = functionId,
                unit = unit_,
                min = min,
                max = max
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StatisticsOidEntry> =
                this.constructorRef ?: StatisticsOidEntry::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Set::class.java, List::class.java, Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The lookup result is stored here so that later calls skip the reflective
                    // search.
                    this.constructorRef = it
                }
            // The arguments follow the constructor's parameter order: first the eight properties,
            // then mask1, whose set bits make the constructor use the declared defaults (emptyList
            // for date_frames and null for the rest), then null for the marker parameter.
            return localConstructor.newInstance(
                oid ?: throw Util.missingProperty("oid", "oid", reader),
                component ?: throw Util.missingProperty("component", "component", reader),
                `types_` ?: throw Util.missingProperty("types_", "types", reader),
                dateFrames_,
                functionId,
                unit_,
                min,
                max,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StatisticsOidEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written in declaration order, including optional ones that hold their
        // defaults.
        writer.beginObject()
        writer.name("oid")
        stringAdapter.toJson(writer, value_.oid)
        writer.name("component")
        stringAdapter.toJson(writer, value_.component)
        writer.name("types")
        setOfStringAdapter.toJson(writer, value_.`types`)
        writer.name("date_frames")
        listOfStringAdapter.toJson(writer, value_.dateFrames)
        writer.name("function_id")
        nullableIntAdapter.toJson(writer, value_.functionId)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.name("min")
        nullableIntAdapter.toJson(writer, value_.min)
        writer.name("max")
        nullableIntAdapter.toJson(writer, value_.max)
        writer.endObject()
    }
}
