/*
 * Holds the list of StatisticsDatapoint read from the JSON key datapoints, with its adapter
 * generated by Moshi.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class StatisticsDatapointsResponse(
    @Json(name = "datapoints") val datapoints: List<StatisticsDatapoint>
)
