/*
 * Holds one statistics datapoint from JSON: node and function ids, oid, and display names for the
 * node and function.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatisticsDatapoint(
    @Json(name = "node_id") val nodeId: Int,
    @Json(name = "function_id") val functionId: Int,
    @Json(name = "oid") val oid: String,
    @Json(name = "node_name") val nodeName: String,
    @Json(name = "function_name") val functionName: String,
) {
    /**
     * Compares only oid, nodeId and functionId; the two name fields do not affect a match.
     */
    fun matches(oid: String, nodeId: Int, functionId: Int): Boolean =
        oid == this.oid && nodeId == this.nodeId && functionId == this.functionId
}
