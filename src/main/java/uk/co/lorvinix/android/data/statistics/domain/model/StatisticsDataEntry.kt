package uk.co.lorvinix.android.data.statistics.domain.model

import tariff.Loadable
import tariff.TariffOverride
import text.holder.LocalizedText

/**
 * Title and unit are read from the source OID; neither subtype shown overrides them.
 */
sealed interface StatisticsDataEntry {
    val title: LocalizedText
        get() = source.oid.title

    val unit: LocalizedText
        get() = source.oid.unit

    val source: QualifiedStatisticsOid

    /**
     * Without data, a line starts with a new TariffOverride.
     */
    data class StatisticsLine(
        override val source: QualifiedStatisticsOid,
        val data: Loadable = TariffOverride(),
    ) : StatisticsDataEntry

    data class StatisticsTile(
        override val source: QualifiedStatisticsOid,
        val data: StatisticsTileData
    ) : StatisticsDataEntry
}
