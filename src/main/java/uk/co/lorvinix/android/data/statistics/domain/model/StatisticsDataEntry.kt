/*
 * Models a statistics entry as either a line, whose multi-point values may still be loading, or a
 * tile with ready tile data. Title and unit are read from the source OID.
 */
package uk.co.lorvinix.android.data.statistics.domain.model

import tariff.Loadable
import text.holder.LocalizedText

sealed interface StatisticsDataEntry {
    val title: LocalizedText
        get() = source.oid.title

    val unit: LocalizedText?
        get() = source.oid.unit

    /**
     * Only required member, since title and unit default to reading from it.
     */
    val source: QualifiedStatisticsOid

    /**
     * Without data, a line starts as Loading.
     */
    data class StatisticsLine(
        override val source: QualifiedStatisticsOid,
        val data: Loadable<StatisticsValuePoints.MultipleStatisticsValuePoints> = Loadable.Loading(),
    ) : StatisticsDataEntry

    data class StatisticsTile(
        override val source: QualifiedStatisticsOid,
        val data: StatisticsTileData
    ) : StatisticsDataEntry
}
