/*
 * Converts DemoComponent to and from a JSON object using Moshi's streaming reader and writer. Each
 * field's adapter is fetched once from the Moshi instance at construction and then reused; the
 * three Int fields share a single int adapter, and the map and list fields hand their element
 * handling to whatever adapters Moshi supplies. fromJson gathers the known keys into nullable
 * locals in any order and builds the object only after the closing brace. toJson writes all six
 * keys in a fixed order.
 */
package uk.co.lorvinix.android.data.demo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import uk.co.lorvinix.android.data.types.OidPayloadModel

class DemoComponentJsonAdapter(moshi: Moshi) :
    JsonAdapter<DemoComponent>() {
    /**
     * Positions here are the indexes selectName returns and must match the when branches in
     * fromJson: "name" is 0 through "values" is 5, so reordering one without the other stores
     * values in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "programType", "functionType",
        "nodeId", "functionId", "values")

    private val mapOfStringStringAdapter: JsonAdapter<Any?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java),
            emptySet(),
            "name")

    private val stringAdapter: JsonAdapter<Any?> =
        moshi.adapter(String::class.java, emptySet(), "programType")

    /**
     * This int.class adapter is shared by functionType, nodeId and functionId; the "functionType"
     * label only affects Moshi's message if the lookup fails.
     */
    private val intAdapter: JsonAdapter<Any?> =
        moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "functionType")

    private val listOfOidPayloadModelAdapter: JsonAdapter<Any?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            OidPayloadModel::class.java), emptySet(), "values")

    /**
     * 35 is the exact length of the result (21 for the prefix, plus 13, plus 1), so the builder
     * never resizes.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DemoComponent").append(')')
    }


    /**
     * Expects the reader to be at the start of a JSON object; if a key repeats, each occurrence is
     * parsed and the last one wins.
     */
    override fun fromJson(reader: JsonReader): DemoComponent {
        reader.beginObject()
        var name: Map<String, String>? = null
        var programType: String? = null
        var functionType: Int? = null
        var nodeId: Int? = null
        var functionId: Int? = null
        var values: List<OidPayloadModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, drop the name and then the whole value, nested objects
                    // included, so the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here with a JsonDataException naming the
                    // field and the reader's path, separate from the missing-key error raised
                    // below.
                    name = mapOfStringStringAdapter.fromJson(reader) as Map<String, String>? ?: throw Util.unexpectedNull("name",
                        "name",
                        reader)
                }
                1 -> {
                    programType = stringAdapter.fromJson(reader) as String? ?: throw Util.unexpectedNull("programType",
                        "programType",
                        reader)
                }
                2 -> {
                    functionType = intAdapter.fromJson(reader) as Int? ?: throw Util.unexpectedNull("functionType",
                        "functionType",
                        reader)
                }
                3 -> {
                    nodeId = intAdapter.fromJson(reader) as Int? ?: throw Util.unexpectedNull("nodeId",
                        "nodeId",
                        reader)
                }
                4 -> {
                    functionId = intAdapter.fromJson(reader) as Int? ?: throw Util.unexpectedNull("functionId",
                        "functionId",
                        reader)
                }
                5 -> {
                    values = listOfOidPayloadModelAdapter.fromJson(reader) as List<OidPayloadModel>? ?: throw Util.unexpectedNull("values",
                        "values",
                        reader)
                }
            }
        }
        // Consumes the closing brace so the reader ends just past this object.
        reader.endObject()
        // Absent keys are checked in constructor order, so only the first gap raises: for
        // {"name":{}} the error names programType even though four other keys are also missing.
        return DemoComponent(name ?: throw Util.missingProperty("name",
            "name",
            reader),
            programType ?: throw Util.missingProperty("programType",
                "programType",
                reader),
            functionType ?: throw Util.missingProperty("functionType",
                "functionType",
                reader),
            nodeId ?: throw Util.missingProperty("nodeId",
                "nodeId",
                reader),
            functionId ?: throw Util.missingProperty("functionId",
                "functionId",
                reader),
            values ?: throw Util.missingProperty("values",
                "values",
                reader))
    }

    /**
     * Rejects a null value outright; a caller that wants JSON null output must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DemoComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        mapOfStringStringAdapter.toJson(writer, value_.name)
        writer.name("programType")
        stringAdapter.toJson(writer, value_.programType)
        writer.name("functionType")
        intAdapter.toJson(writer, value_.functionType)
        writer.name("nodeId")
        intAdapter.toJson(writer, value_.nodeId)
        writer.name("functionId")
        intAdapter.toJson(writer, value_.functionId)
        writer.name("values")
        listOfOidPayloadModelAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
