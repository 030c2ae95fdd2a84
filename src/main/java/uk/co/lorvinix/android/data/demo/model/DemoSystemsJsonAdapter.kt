/*
 * Converts the top-level DemoSystems wrapper to and from a JSON object holding a single "systems"
 * array. Parsing that array hands each element to the adapter Moshi supplies for DemoSystem, so an
 * error at any nested level ends the whole read.
 */
package uk.co.lorvinix.android.data.demo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class DemoSystemsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DemoSystems>() {
    /**
     * Single key, so selectName returns 0 for "systems" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("systems")
    private val listOfDemoSystemAdapter: JsonAdapter<Any?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DemoSystem::class.java),
            emptySet(), "systems")

    /**
     * 33 is 21 + 11 + 1, the exact length of the built text.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DemoSystems").append(')')
    }


    override fun fromJson(reader: JsonReader): DemoSystems {
        reader.beginObject()
        var systems: List<DemoSystem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    systems = listOfDemoSystemAdapter.fromJson(reader) as List<DemoSystem>? ?: throw Util.unexpectedNull("systems",
                        "systems",
                        reader)
                }
            }
        }
        reader.endObject()
        // An object without "systems", such as {}, fails here with a JsonDataException rather than
        // yielding an empty list.
        return DemoSystems(systems ?: throw Util.missingProperty("systems",
            "systems",
            reader))
    }

    /**
     * Null input throws; wrap this adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DemoSystems?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("systems")
        listOfDemoSystemAdapter.toJson(writer, value_.systems)
        writer.endObject()
    }
}
