/*
 * Builds CustomPackagesState from one component with options that differ in unit and chart type,
 * then selects them in turn. This checks the selection limits and the selectable flags. Each
 * selection returns a new state whose options carry their updated flags, so the next step must
 * index into that state's options, not the earlier ones. isOptionSelectable and each option's
 * isSelectable are both checked, so that the rule and the stored flag agree.
 */
package uk.co.lorvinix.android.ui.statistics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tariff.Loadable
import text.holder.LiteralStringHolder
import uk.co.lorvinix.android.data.statistics.domain.model.QualifiedStatisticsOid
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsChartType
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsOid
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsOidQualification
import uk.co.lorvinix.android.ui.statistics.custom_packages.CustomPackageType
import uk.co.lorvinix.android.ui.statistics.custom_packages.CustomPackagesState
import uk.co.lorvinix.android.ui.statistics.shared.ChartComponent
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraphMetadata
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraphOption
import uk.co.lorvinix.android.ui.statistics.shared.ComponentWithChartGraphOptions

/** Building a custom package: at most two units and five series of the shown chart type. */
class CustomPackageRulesTest {
    /**
     * Each option has its own oid, unit and chart type, a line chart unless given otherwise; every
     * other field is fixed.
     */
    private fun option(oid: String, unit: String, type: StatisticsChartType.GraphChart = StatisticsChartType.GraphChart.LineChart) =
        ChartGraphOption(
            ChartGraphMetadata(
                QualifiedStatisticsOid(StatisticsOid(oid, "circuit", type, unit = LiteralStringHolder(unit), min = null, max = null), StatisticsOidQualification(1, 2)),
                0, Loadable.Loading<Unit>(),
            ),
            false,
        )

    /**
     * Puts all options under a single component, so the limits are counted across one list.
     */
    private fun state(vararg options: ChartGraphOption) = CustomPackagesState.fromComponentsWithOptions(
        listOf(ComponentWithChartGraphOptions(ChartComponent("c", LiteralStringHolder("Circuit")), options.toList())),
    )

    /**
     * Looks up the option in the receiver's current options and returns the state after selecting
     * it.
     */
    private fun CustomPackagesState.select(index: Int) = updateSelectionState(options[index], true)

    @Test
    fun aThirdUnitIsRefusedButKnownUnitsStayOpen() {
        // Selecting options 0 and 1 uses two units, °C and %.
        val s = state(option("0/0", "°C"), option("0/9", "%"), option("2/59", "kWh"), option("0/1", "°C")).select(0).select(1)
        // kWh would be a third unit, so it is refused.
        assertFalse(s.isOptionSelectable(s.options[2]))
        // Option 3 uses °C, which is already in use, so it stays open.
        assertTrue(s.isOptionSelectable(s.options[3]))
        assertFalse(s.options[2].isSelectable)
    }

    @Test
    fun fiveSeriesAtMostAndOtherTypesDoNotCount() {
        // Six °C line series and one kWh bar series.
        var s = state(*Array(6) { option("0/$it", "°C") }, option("1/0", "kWh", StatisticsChartType.GraphChart.BarChart))
        // Both package types are offered, in this order.
        assertEquals(listOf(CustomPackageType.HISTORY, CustomPackageType.SUMS), s.packageTypes)
        repeat(5) { s = s.select(it) }
        assertEquals(5, s.selected.size)
        // The sixth line series would exceed five and is refused.
        assertFalse(s.isOptionSelectable(s.options[5]))
        // a selected series can always be deselected
        assertTrue(s.isOptionSelectable(s.options[0]))
        // Switching the package type and recomputing the flags makes the bar option selectable,
        // because the five selected series are of the other type.
        assertTrue(s.copy(packageType = CustomPackageType.SUMS).updateSelectableState().options[6].isSelectable)
    }
}
