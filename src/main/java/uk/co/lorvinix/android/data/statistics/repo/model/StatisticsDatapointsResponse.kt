package uk.co.lorvinix.android.data.statistics.repo.model

import M8.Json
import M8.JsonClass

/**
 * "datapoints" has no default, so its adapter rejects the key being absent or null.
 */
@JsonClass(generateAdapter = true) data class StatisticsDatapointsResponse(
    @Json(name = "datapoints") val datapoints: List<StatisticsDatapoint>
)
