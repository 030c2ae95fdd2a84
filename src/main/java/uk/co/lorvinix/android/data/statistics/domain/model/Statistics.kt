/*
 * Holds one system's statistics state: its packages, oids, components, a filter, and loaded data
 * split into chart lines, single tiles and multi-value tiles. The derived properties read the
 * filter to pick the selected package and the oids a graph may show. StatisticsData is never
 * changed in place: each update returns a copy in which an existing entry for a source is replaced
 * or a new one is appended. Oids that support charts are stored as lines and all others as tiles,
 * so updateFrom decides which list a source lands in.
 */
package uk.co.lorvinix.android.data.statistics.domain.model

import tariff.Loadable
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDataEntry.StatisticsLine
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDataEntry.StatisticsTile

data class Statistics(
    val systemId: String,
    val outsideTemperature: Loadable<*>? = null,
    val data: StatisticsData = StatisticsData(),
    val packages: List<StatisticsPackage> = listOf(),
    val oids: List<QualifiedStatisticsOid> = emptyList(),
    val components: List<StatisticsComponent> = emptyList(),
    val filter: StatisticsFilter,
) {
    val availableDateFrames
        get() = filter.availableDateFrames

    /**
     * Candidates come from the selected package, else the filter's custom selection, else every
     * oid. A selected package with an empty oid list still wins, giving an empty result. Only
     * chart-capable oids that match the filter's date frame are kept.
     */
    val availableOidsForGraph: List<QualifiedStatisticsOid>
        get() = (selectedPackage?.oids ?: filter.customSelectedOids ?: oids)
            .filter { it.supportsChart && it.hasDateFrame(filter) }

    /**
     * Returns the first component whose oids include this one, or null if none does.
     */
    fun getComponentForOid(oid: QualifiedStatisticsOid) =
        components
            .firstOrNull { oid in it.oids }

    /**
     * Null when no package identifier equals the filter's selected identifier.
     */
    val selectedPackage
        get() = packages.firstOrNull { it.identifier == filter.selectedPackageIdentifier }

    data class StatisticsData(
        val lines: List<StatisticsLine> = emptyList(),
        val tiles: List<StatisticsTile> = emptyList(),
        val multiValueTiles: List<MultiValueStatisticsTile> = listOf()
    ) {
        private fun updateLinesFrom(
            currentLines: List<StatisticsLine>,
            source: QualifiedStatisticsOid,
            data: Loadable<StatisticsValuePoints.MultipleStatisticsValuePoints>
        ) = if (currentLines.isNotEmpty() && currentLines.any { it.source == source }) {
            currentLines.map { line ->
                if (line.source == source) {
                    line.copy(data = data)
                } else {
                    line
                }
            }
        } else {
            currentLines + StatisticsLine(source = source, data = data)
        }

        private fun updateTilesFrom(
            currentTiles: List<StatisticsTile>,
            source: QualifiedStatisticsOid,
            data: Loadable<StatisticsValuePoints>
        ): List<StatisticsTile> {
            val tileData = StatisticsTileData.fromQualifiedStatisticsOid(source, data)
            // When no tile data can be built from the source and its data, the list comes back
            // unchanged, so no tile is added or updated.
            if (tileData == null) {
                return currentTiles
            }
            return if (currentTiles.any { it.source == source }) {
                currentTiles.map { tile ->
                    if (tile.source == source) {
                        tile.copy(data = tileData)
                    } else {
                        tile
                    }
                }
            } else {
                currentTiles + StatisticsTile(source, data = tileData)
            }
        }

        /**
         * map { } keeps only the loading state as a Loadable of Unit. Lines are checked before
         * tiles, and an oid with no entry reads as Loading.
         */
        fun getLoadingStateForOid(oid: QualifiedStatisticsOid) =
            lines.firstOrNull { it.source == oid }?.data?.map { }
                ?: tiles.firstOrNull { it.source == oid }?.data?.data?.map { }
                ?: Loadable.Loading()

        /**
         * Line sources come first and then tile sources, with no de-duplication.
         */
        fun getNotLoadedSources(): List<QualifiedStatisticsOid> =
            lines.filter { !it.data.isLoaded() }.map { it.source } + tiles.filter { !it.data.data.isLoaded() }
                .map { it.source }

        fun getSources() = lines.map { it.source } + tiles.map { it.source }

        /**
         * Drops the source from lines and tiles only; multiValueTiles are left as they are.
         */
        fun removeFrom(source: QualifiedStatisticsOid) =
            copy(lines = lines.filter { it.source != source }, tiles = tiles.filter { it.source != source })

        fun updateFrom(
            source: QualifiedStatisticsOid,
            data: Loadable<StatisticsValuePoints>,
        ) =
            if (source.supportsChart) {
                copy(lines = updateLinesFrom(lines, source, data.asMultipleStatisticsValuePointsLoadableData()))
            } else {
                copy(tiles = updateTilesFrom(tiles, source, data))
            }

        /**
         * Merges the given multi-value tiles into the current state, replacing tiles of the same type.
         *
         * For example, if the current state contains MultiStatesTile and MultiWaterTile instances and
         * `tiles` contains a new MultiStatesTile, the existing MultiStatesTile will be replaced while
         * other tiles are kept.
         *
         * @param tiles New or updated tiles to merge, possibly varying in type (MultiStatesTile, MultiWaterTile, etc).
         * @return A copy with `multiValueTiles` updated according to the rules above.
         */
        fun updateMultivalueTiles(tiles: List<MultiValueStatisticsTile>) =
            copy(multiValueTiles = (multiValueTiles.filter { !tiles.any { t -> t::class.java.isInstance(it) } }) + tiles)
    }
}
