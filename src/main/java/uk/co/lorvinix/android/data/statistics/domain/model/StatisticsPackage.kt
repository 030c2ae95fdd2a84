/*
 * Named, prioritised group of qualified oids, tied to one node and function through its
 * qualification.
 */
package uk.co.lorvinix.android.data.statistics.domain.model

import text.holder.LocalizedText

data class StatisticsPackage(
    val id: String,
    val name: LocalizedText,
    val oids: List<QualifiedStatisticsOid> = emptyList(),
    val priority: Int = 0,
    val qualification: StatisticsOidQualification
) {
    /**
     * Built on each read, so id cpu with function 3 and node 7 gives cpu_3_7.
     */
    val identifier: String
        get() = "${id}_${qualification.functionId}_${qualification.nodeId}"
}
