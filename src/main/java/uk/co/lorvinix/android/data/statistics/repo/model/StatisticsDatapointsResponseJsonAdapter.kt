package uk.co.lorvinix.android.data.statistics.repo.model

import M8.JsonAdapter
import M8.JsonReader
import M8.JsonWriter
import M8.Moshi
import M8.Types
import O8.Util.f
import O8.Util.l

class StatisticsDatapointsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatisticsDatapointsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("datapoints")

    private val listOfStatisticsDatapointAdapter: JsonAdapter<List<StatisticsDatapoint>> =
        moshi.adapter(Types.f(List::class.java, StatisticsDatapoint::class.java), emptySet(), "datapoints")

    override fun toString(): String = "GeneratedJsonAdapter(" + "StatisticsDatapointsResponse" + ")"

    override fun fromJson(reader: JsonReader): StatisticsDatapointsResponse {
        reader.f()

        // Required
        var datapoints: List<StatisticsDatapoint>? = null

        while (reader.t()) {
            when (reader.W(options)) {
                -1 -> {
                    reader.Y()
                    reader.Z()
                }
                0 -> {
                    // A JSON null list throws here, while an empty list is accepted as is.
                    datapoints = listOfStatisticsDatapointAdapter.fromJson(reader) ?: throw l("datapoints", "datapoints", reader)
                }
            }
        }

        reader.m()

        // Without a "datapoints" key, parsing fails here instead of yielding an empty list.
        return StatisticsDatapointsResponse(
            datapoints = datapoints ?: throw f("datapoints", "datapoints", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatisticsDatapointsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.u("datapoints")
        listOfStatisticsDatapointAdapter.toJson(writer, value_.datapoints)
        writer.p()
    }
}
