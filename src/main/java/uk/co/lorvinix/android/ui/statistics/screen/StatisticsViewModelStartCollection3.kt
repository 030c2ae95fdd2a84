/*
 * Turns each collected pair of system and statistics into view model state. It first refreshes the
 * system info and the stored statistics, then the date frame configuration, and then the tile
 * lists and chart. The private extensions map the domain statistics into those UI parts. Each UI
 * field is built with map on the statistics Loadable, so it follows that Loadable's state.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update
import org.threeten.bp.LocalDate
import tariff.Loadable
import uk.co.lorvinix.android.data.statistics.domain.model.MultiValueStatisticsTile
import uk.co.lorvinix.android.data.statistics.domain.model.Statistics
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsTileData
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.ui.statistics.shared.ChartUiState
import uk.co.lorvinix.android.ui.statistics.shared.StatisticsColors
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement
import uk.co.lorvinix.android.utils.extensions.referenceStringHolderFromOid
import app.ui.util.ResourceText

// region Mapping from domain
private fun Statistics.toChartUiState(): ChartUiState = ChartUiState.fromStatistics(this)

/**
 * Builds one tile per StatesCard tile, titled by the tile title and the source component name
 * joined with a space. The component part is left out when getComponentForOid finds none. The date
 * is the selected Day slot, or today otherwise.
 */
private fun Statistics.buildTimeFrameTiles(
    uiState: StatisticsUiState,
): List<StatisticsTimeFrameTile> {
    // Every distinct section value gets its own color, shared by all tiles of this statistics.
    val colorCache = mutableMapOf<Int?, Int>()

    return data.tiles
        .filter { it.data is StatisticsTileData.StatesCard }
        .map { tile ->
            StatisticsTimeFrameTile(
                title = ResourceText.join(
                    listOfNotNull(
                        tile.title,
                        getComponentForOid(tile.source)?.name,
                    ),
                    ResourceText.of(" "),
                ),
                selectedDate = (uiState.dateFrameConfiguration.getOrNull()?.selectedTimeSlot as? TimeSlotUiElement.TimeSlot.Day)?.day
                    ?: LocalDate.now(),
                sections = (tile.data as StatisticsTileData.StatesCard).sections.map { sections ->
                    sections.map {
                        StatisticsTimeFrameTileSection(
                            name = it.title,
                            color = colorCache.getOrPut(it.value) {
                                // getOrPut runs this only for a value not yet cached, before
                                // storing it, so size counts the distinct values seen so far;
                                // values 5, 7, 5 get color indexes 0, 1, 0.
                                StatisticsColors.colorByIndex(colorCache.size)
                            },
                            startTime = it.date.toLocalTime(),
                        )
                    }
                },
            )
        }
}

/**
 * Tiles whose inner data failed are skipped, and any tile kind other than ProgressCard or
 * WaterCard is dropped by mapNotNull; multi-value tiles follow in the returned list.
 */
private fun Statistics.toSingleValueTiles(): List<SingleValueStatisticsTile> {
    val singleTiles = data.tiles
        .filter { it.data.data !is Loadable.Failure }
        .mapNotNull { tile ->
            val oid = tile.data.oid.oid.referenceStringHolderFromOid("oid")
            // The title comes from the oid reference string rather than the tile title, with the
            // component name appended when found.
            ResourceText.join(
                listOfNotNull(
                    oid,
                    getComponentForOid(tile.source)?.name,
                ),
                ResourceText.of(" "),
            ).let { title ->
                when (val tileData = tile.data) {
                    is StatisticsTileData.ProgressCard ->
                        SingleValueStatisticsTile.ProgressLevel(
                            title = title,
                            percent = tileData.percent,
                            value = tileData.value,
                        )

                    is StatisticsTileData.WaterCard ->
                        SingleValueStatisticsTile.WaterLevel(
                            title = title,
                            percent = tileData.percent,
                            value = tileData.value,
                        )

                    else -> null
                }
            }
        }

    // Kilometer and liter amounts are rounded to the nearest whole number, so 2.5 becomes 3.
    val multiTiles =
        data.multiValueTiles.map {
            // This when has no else branch, so a new MultiValueStatisticsTile kind needs a branch
            // here for the code to compile.
            when (it) {
                is MultiValueStatisticsTile.TreesCard -> SingleValueStatisticsTile.PlantedTrees(it.trees)
                is MultiValueStatisticsTile.SavedKeroseneCard -> SingleValueStatisticsTile.SavedKerosene(
                    it.kilometer.map { kilometer -> kilometer.roundToInt() },
                )

                is MultiValueStatisticsTile.OilConsumptionCard ->
                    SingleValueStatisticsTile.OilFuelLevel(it.liters.map { liters -> liters.roundToInt() })
            }
        }

    return singleTiles + multiTiles
}

private fun Statistics.dateFrameConfigurationFromStatistics(): DateFrameConfiguration =
    DateFrameConfiguration.fromStatistics(this)

// endregion

/**
 * Applies a collected system together with its statistics to the view model state.
 */
internal fun StatisticsViewModel.onStatisticsCollected(
    systemAndStatistics: Pair<SystemModel, Loadable<Statistics>>,
) {
    val (system, statistics) = systemAndStatistics
    updateSystemInfo(system)
    // Only success and failure results replace the stored statistics.
    if (statistics.isSuccess() || statistics is Loadable.Failure) {
        // Any other state leaves the previous statistics in place.
        _statistics.update { statistics.getOrNull() }
    }
    _uiState.update { state ->
        // A loaded configuration is updated from the new statistics, otherwise it is rebuilt from them.
        if (state.dateFrameConfiguration.isSuccess() && statistics is Loadable.Value) {
            state.copy(
                dateFrameConfiguration = (state.dateFrameConfiguration as Loadable.Value<DateFrameConfiguration>)
                    .map { it.updateFromStatistics(statistics.value) },
            )
        } else {
            // In every other case, including loading or failed statistics, the configuration is
            // replaced by one mapped from the statistics' own Loadable.
            state.copy(dateFrameConfiguration = statistics.map { it.dateFrameConfigurationFromStatistics() })
        }
    }
    // Runs after the configuration update, so buildTimeFrameTiles reads the newly set selected
    // time slot from state.
    _uiState.update { state ->
        state.copy(
            timeFrameTiles = statistics.map { it.buildTimeFrameTiles(state) },
            singleValueTiles = statistics.map { it.toSingleValueTiles() },
            chart = statistics.map { it.toChartUiState() },
        )
    }
}
