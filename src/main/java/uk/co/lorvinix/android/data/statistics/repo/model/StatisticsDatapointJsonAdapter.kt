/*
 * Reads and writes a StatisticsDatapoint as a JSON object with five keys through Moshi. fromJson
 * matches each key against a fixed option list and stores its value in a local, using the shared
 * int or string adapter. It builds the datapoint only after the object closes and all five values
 * have been seen. toJson writes the same five keys in a fixed order. Only the options and the
 * sub-adapters made in the constructor are kept between calls.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatisticsDatapointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatisticsDatapoint>() {
    /**
     * The order of these names is the index that selectName returns, so it must stay in step with
     * branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "node_id",
    "function_id",
    "oid",
    "node_name",
    "function_name",
    )

    /**
     * One int adapter serves both node_id and function_id, and the string adapter below serves
     * oid, node_name and function_name alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "nodeId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "oid")

    override fun toString(): String = "GeneratedJsonAdapter(" + "StatisticsDatapoint" + ")"

    override fun fromJson(reader: JsonReader): StatisticsDatapoint {
        reader.beginObject()

        // Required
        var nodeId: Int? = null

        // Required
        var functionId: Int? = null

        // Required
        var oid: String? = null

        // Required
        var nodeName: String? = null

        // Required
        var functionName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in the option list are dropped together with their value, so that
                    // the loop can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result from the adapter fails here via unexpectedNull, which names
                    // both the Kotlin property and the JSON key.
                    nodeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeId", "node_id",
                        reader)
                }
                1 -> {
                    functionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("functionId",
                        "function_id", reader)
                }
                2 -> {
                    oid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oid", "oid", reader)
                }
                3 -> {
                    nodeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeName",
                        "node_name", reader)
                }
                4 -> {
                    functionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("functionName",
                        "function_name", reader)
                }
            }
        }

        reader.endObject()

        // A key that never appeared leaves its local null and fails here via missingProperty. When
        // several keys are missing, only the first in this argument order is reported, starting
        // with node_id.
        return StatisticsDatapoint(nodeId = nodeId ?: throw Util.missingProperty("nodeId",
            "node_id", reader), functionId = functionId ?: throw Util.missingProperty("functionId", "function_id",
            reader), oid = oid ?: throw Util.missingProperty("oid", "oid", reader),
            nodeName = nodeName ?: throw Util.missingProperty("nodeName", "node_name", reader),
            functionName = functionName ?: throw Util.missingProperty("functionName", "function_name",
                reader))
    }

    override fun toJson(writer: JsonWriter, value_: StatisticsDatapoint?) {
        if (value_ == null) {
            // Null input is rejected rather than written as JSON null, so the adapter must be
            // wrapped with nullSafe where null must be accepted.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("node_id")
        intAdapter.toJson(writer, value_.nodeId)
        writer.name("function_id")
        intAdapter.toJson(writer, value_.functionId)
        writer.name("oid")
        stringAdapter.toJson(writer, value_.oid)
        writer.name("node_name")
        stringAdapter.toJson(writer, value_.nodeName)
        writer.name("function_name")
        stringAdapter.toJson(writer, value_.functionName)
        writer.endObject()
    }
}
