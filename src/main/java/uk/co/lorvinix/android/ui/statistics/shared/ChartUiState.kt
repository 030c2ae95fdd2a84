/*
 * Builds the chart screen's UI state from a Statistics snapshot. fromStatistics turns each oid
 * available for graphing into a colored, selectable option. It keeps a drawable graph only for
 * oids whose line data has loaded, appends a user-defined package after the premade ones, and
 * gathers the chart-capable oids of each component. chartType and title are getters, recomputed
 * from these lists on every read.
 */
package uk.co.lorvinix.android.ui.statistics.shared

import org.threeten.bp.ZoneId
import app.ui.util.ResourceText
import tariff.Loadable
import text.holder.LocalizedText
import uk.co.lorvinix.android.data.statistics.domain.model.QualifiedStatisticsOid
import uk.co.lorvinix.android.data.statistics.domain.model.Statistics
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsValuePoints
import uk.co.lorvinix.android.ui.statistics.screen.ChartType

data class ChartUiState(
    val chartPackages: List<ChartPackage>,
    val shownGraphs: List<ChartGraph>,
    val availableGraphs: List<ChartGraphOption>,
    val components: List<ComponentWithChartGraphOptions>,
    val zoneId: ZoneId,
) {
    /**
     * Only the first available graph decides the type. When its oid supports both kinds, LINE wins
     * because it is checked first, and an empty list or an oid supporting neither gives null.
     */
    val chartType: ChartType?
        get() = when {
            availableGraphs.firstOrNull()?.metadata?.oid?.supportsGraphChart == true -> ChartType.LINE
            availableGraphs.firstOrNull()?.metadata?.oid?.supportsBarChart == true -> ChartType.COLUMN
            else -> null
        }

    /**
     * The first package with selected set supplies the title; with none selected, a ResourceText
     * is used instead.
     */
    val title: LocalizedText
        get() = chartPackages.find { it.selected }?.name ?: ResourceText.of("")

    companion object {
        fun fromStatistics(statistics: Statistics): ChartUiState {
            val availableGraphs = statistics.availableOidsForGraph
                .mapIndexed { index, oid ->
                    val isSelected = statistics.filter.selectedOids?.contains(oid) == true
                    // Colors follow position in availableOidsForGraph, so the seventh oid (index
                    // 6) wraps back to the first oid's color.
                    val color = StatisticsColors.colorByIndex(index)
                    val loadingState = statistics.data.getLoadingStateForOid(oid)

                    val option = ChartGraphOption(
                        metadata = ChartGraphMetadata(
                            oid = oid,
                            color = color,
                            loadableState = loadingState,
                        ),
                        selected = isSelected,
                    )
                    oid to option
                }

            // The user-defined package always comes after the premade ones. It is selected only
            // when the filter holds the literal identifier "user-defined-package".
            val chartPackages = statistics.packages.map {
                ChartPackage.PremadePackage(
                    statisticsPackage = it,
                    selected = statistics.filter.selectedPackageIdentifier == it.identifier
                )
            } + ChartPackage.UserDefinedPackage(
                selected = statistics.filter.selectedPackageIdentifier == "user-defined-package",
            )

            // Oids with no matching line, or whose line has not reached Loadable.Value, are
            // dropped. So shownGraphs can be shorter than availableGraphs but keeps its order, and
            // only the first line with that source is used.
            val graphs = availableGraphs.mapNotNull { (oid, option) ->
                val line = statistics.data.lines.find { it.source == oid }
                when {
                    line != null && line.data is Loadable.Value -> {
                        ChartGraph(
                            metadata = option.metadata,
                            values = (line.data as Loadable.Value<StatisticsValuePoints.MultipleStatisticsValuePoints>).value.values.map {
                                ChartGraphValuePoint(
                                    timestamp = it.timestamp,
                                    value = it.value,
                                )
                            }
                        )
                    }
                    else -> null
                }
            }

            val zoneId = statistics.filter.zoneId

            return ChartUiState(
                chartPackages = chartPackages,
                shownGraphs = graphs,
                availableGraphs = availableGraphs.map { it.second },
                components = statistics.components.mapNotNull { component ->
                    val options = component.oids.filter {
                        it.supportsChart
                    }.map {
                        // Component options get color -1 and a Loading state, not a palette color
                        // and the oid's own loading state as in availableGraphs.
                        ChartGraphOption(
                            metadata = ChartGraphMetadata(
                                oid = it,
                                color = -1,
                                loadableState = Loadable.Loading<Unit>(),
                            ),
                            selected = statistics.filter.selectedOids?.contains(it) ?: false,
                        )
                    }
                    // Components with no chart-capable oid are left out of the list.
                    if (options.isNotEmpty()) {
                        ComponentWithChartGraphOptions(
                            component = ChartComponent(
                                componentId = component.id,
                                componentName = component.name,
                            ),
                            options = options,
                        )
                    } else {
                        null
                    }
                },
                zoneId = zoneId,
            )
        }
    }
}
