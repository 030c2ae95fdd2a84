/*
 * Reads and writes a StatisticsDatapointsResponse as a JSON object that holds a single datapoints
 * array. The list adapter is requested from Moshi for List<StatisticsDatapoint>, so each element
 * goes through whichever adapter Moshi resolves for StatisticsDatapoint. fromJson returns only
 * after the whole array has been read and the object closed.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StatisticsDatapointsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatisticsDatapointsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("datapoints")

    /**
     * This is built from a parameterized List type so that Moshi can resolve an element adapter
     * instead of seeing a raw list.
     */
    private val listOfStatisticsDatapointAdapter: JsonAdapter<List<StatisticsDatapoint>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StatisticsDatapoint::class.java), emptySet(), "datapoints")

    override fun toString(): String = "GeneratedJsonAdapter(" + "StatisticsDatapointsResponse" + ")"

    override fun fromJson(reader: JsonReader): StatisticsDatapointsResponse {
        reader.beginObject()

        // Required
        var datapoints: List<StatisticsDatapoint>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unknown keys are skipped, so only this one key fills the result; a null
                    // array fails here.
                    datapoints = listOfStatisticsDatapointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datapoints", "datapoints", reader)
                }
            }
        }

        reader.endObject()

        // An absent datapoints key fails here, while an empty array is accepted and gives an empty
        // list.
        return StatisticsDatapointsResponse(
            datapoints = datapoints ?: throw Util.missingProperty("datapoints", "datapoints", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatisticsDatapointsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datapoints")
        listOfStatisticsDatapointAdapter.toJson(writer, value_.datapoints)
        writer.endObject()
    }
}
