package uk.co.lorvinix.android.data.statistics.repo.model

import M8.n_2
import M8.r_2

@r_2(generateAdapter = true)
data class StatisticsDatapoint(
    @n_2(name = "node_id") val nodeId: Int,
    @n_2(name = "function_id") val functionId: Int,
    @n_2(name = "oid") val oid: String,
    @n_2(name = "node_name") val nodeName: String,
    @n_2(name = "function_name") val functionName: String,
) {
    /**
     * Only oid, node id and function id are compared. Node and function names play no part.
     */
    fun matches(oid: String, nodeId: Int, functionId: Int): Boolean =
        oid == this.oid && nodeId == this.nodeId && functionId == this.functionId
}
