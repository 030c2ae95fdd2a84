/*
 * Converts DemoSystem to and from a JSON object with Moshi's streaming reader and writer. One map
 * adapter serves both name and city. The component list hands each element to the adapter Moshi
 * supplies for DemoComponent, so a bad component fails the whole system. Reading accepts keys in
 * any order and skips unknown ones, but all three keys must be present and non-null.
 */
package uk.co.lorvinix.android.data.demo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class DemoSystemJsonAdapter(moshi: Moshi) :
    JsonAdapter<DemoSystem>() {
    /**
     * Index 0 is name, 1 is city and 2 is components; these must stay aligned with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "city", "components")
    /**
     * Shared by name and city; the "name" label only appears in Moshi's message if the lookup
     * fails.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Any?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java),
            emptySet(),
            "name")
    private val listOfDemoComponentAdapter: JsonAdapter<Any?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            DemoComponent::class.java), emptySet(), "components")

    /**
     * 32 is the exact result length: 21 for the prefix, 10 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DemoSystem").append(')')
    }


    override fun fromJson(reader: JsonReader): DemoSystem {
        reader.beginObject()
        var name: Map<String, String>? = null
        var city: Map<String, String>? = null
        var components: List<DemoComponent>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = mapOfStringStringAdapter.fromJson(reader) as Map<String, String>? ?: throw Util.unexpectedNull("name",
                        "name",
                        reader)
                }
                1 -> {
                    city = mapOfStringStringAdapter.fromJson(reader) as Map<String, String>? ?: throw Util.unexpectedNull("city",
                        "city",
                        reader)
                }
                2 -> {
                    components = listOfDemoComponentAdapter.fromJson(reader) as List<DemoComponent>? ?: throw Util.unexpectedNull("components",
                        "components",
                        reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in the order name, city, components, so an empty object {}
        // reports name.
        return DemoSystem(name ?: throw Util.missingProperty("name",
            "name",
            reader),
            city ?: throw Util.missingProperty("city",
                "city",
                reader),
            components ?: throw Util.missingProperty("components",
                "components",
                reader))
    }

    /**
     * Null input throws, so nullSafe() is needed to emit JSON null; keys are always written in the
     * order name, city, components.
     */
    override fun toJson(writer: JsonWriter, value_: DemoSystem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        mapOfStringStringAdapter.toJson(writer, value_.name)
        writer.name("city")
        mapOfStringStringAdapter.toJson(writer, value_.city)
        writer.name("components")
        listOfDemoComponentAdapter.toJson(writer, value_.components)
        writer.endObject()
    }
}
