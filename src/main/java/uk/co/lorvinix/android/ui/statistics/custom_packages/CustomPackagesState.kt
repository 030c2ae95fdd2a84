package uk.co.lorvinix.android.ui.statistics.custom_packages

import text.holder.LocalizedText
import uk.co.lorvinix.android.data.statistics.domain.model.QualifiedStatisticsOid
import uk.co.lorvinix.android.ui.statistics.shared.ChartComponent
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraphOption
import uk.co.lorvinix.android.ui.statistics.shared.ComponentWithChartGraphOptions
import uk.co.lorvinix.android.utils.stringholder.StringHolderComparator

data class CustomPackagesState(
    /**
     * All available [OptionWithComponent]s.
     */
    val options: List<OptionWithComponent>,
    /**
     * Holds a list of [CustomPackageType]s that the available [options] contain.
     */
    val packageTypes: List<CustomPackageType>,
    /**
     * The currently selected [CustomPackageType] which determines what type of
     * data needs to be shown.
     */
    val packageType: CustomPackageType,
) {

    /**
     * Computed once per instance from the selected visible options, so every copy() recomputes it.
     * It holds at most two distinct units, compared with StringHolderComparator rather than
     * equals.
     */
    private val units = visibleOptions
        .filter { it.isSelected }
        .map { it.option.metadata.unit }
        .distinctBy { with(StringHolderComparator) { it.getValueForDistinction() } }
        .take(2)

    /**
     * [options] filtered by [packageType].
     */
    val visibleOptions: List<OptionWithComponent>
        get() = options.filter { it.option.metadata.oid.oid.chartType == packageType.chartType }

    /**
     * All options available for the selected package type that are selected.
     */
    val selected: List<QualifiedStatisticsOid>
        get() = visibleOptions.filter { it.isSelected }.map { it.option.metadata.oid }

    /**
     * @param unit A unit to check
     * @return true if [unit] is selectable.
     */
    private fun isUnitSelectable(unit: LocalizedText): Boolean {
        // Example: if units A and B are selected, an option with unit C is refused, while another
        // option with unit A passes.
        return if (units.size < 2) {
            // If we have less than two units already, all units are valid.
            true
        } else {
            // If two units are already selected, we only allow selecting units that match
            // one of the selected units, if any match, this is a valid unit to select.
            units.any { with(StringHolderComparator) { it.isEqual(unit) } }
        }
    }

    /**
     * @param option An [OptionWithComponent] to check
     * @return true if [option] is selectable, meaning we can set the selection state to selected.
     */
    fun isOptionSelectable(option: OptionWithComponent): Boolean {
        // An already selected option stays selectable so it can always be deselected, even when a
        // limit is reached.
        if (option.isSelected) {
            return true
        }

        if (!isUnitSelectable(option.option.metadata.unit)) {
            return false
        }

        // At most five options can be selected per package type. With four selected, a fifth is
        // still allowed.
        return selected.size < 5
    }


    /**
     * Updates selection [OptionWithComponent.isSelectable] of all options.
     *
     * @return a copy of this state with update selection states.
     */
    fun updateSelectableState(): CustomPackagesState =
        copy(
            options = options.map { it.copy(isSelectable = isOptionSelectable(it)) }
        )

    /**
     * @param option A [OptionWithComponent] to set the selection state for.
     * @param isSelected true or false whether to set the selection state to selected or not
     *
     * @return a copy of this state with [option] set to [isSelected].
     */
    fun updateSelectionState(option: OptionWithComponent, isSelected: Boolean): CustomPackagesState =
        copy(
            options = options.map {
                // Options are matched by component and metadata rather than full equality, so
                // outdated isSelected or isSelectable flags on the passed copy still match.
                if (it.component == option.component && it.option.metadata == option.option.metadata) {
                    it.copy(isSelected = isSelected)
                } else it
            }
        ).updateSelectableState()

    companion object {

        /**
         * Attempts to determine which package type should be shown initially. It picks the package type
         * of a currently selected option or the first one found in [packageTypes] if no options are
         * selected. If [packageTypes] is empty, it simply returns [CustomPackageType.HISTORY].
         *
         * @param packageTypes A list [CustomPackageType]s the initial display type can be taken from.
         * @param options A list of [OptionWithComponent]s to determine the initial [CustomPackageType]
         *          from.
         *
         * @return The initially shown [CustomPackageType].
         */
        private fun getInitialShownPackageType(options: List<OptionWithComponent>, packageTypes: List<CustomPackageType>) =
            // Try to get the package type of the first selected option
            options.firstOrNull { it.isSelected }
                // Map to chart type.
                ?.let { CustomPackageType.byChartType(it.option.metadata.oid.oid.chartType) }
            // If no options are selected, just use the first package type available or use the default type.
                ?: packageTypes.firstOrNull()
                ?: CustomPackageType.HISTORY

        fun fromComponentsWithOptions(componentsWithOptions: List<ComponentWithChartGraphOptions>): CustomPackagesState {
            val options = componentsWithOptions
                .map { componentWithOptions ->
                    componentWithOptions.options.map {
                        // isSelectable keeps its default of true here until updateSelectableState
                        // below corrects it.
                        OptionWithComponent(it, componentWithOptions.component, it.selected)
                    }
                }
                .fold(listOf<OptionWithComponent>()) { acc, element -> acc.plus(element) }

            // Chart types without a matching CustomPackageType are dropped, and distinct keeps the
            // first-seen order.
            val packageTypes = options
                // Get the chart type for each option
                .mapNotNull { CustomPackageType.byChartType(it.option.metadata.oid.oid.chartType) }
                .distinct()

            // The package type of a preselected option takes precedence over the first available
            // type.
            val initialDisplayType = getInitialShownPackageType(options, packageTypes)

            // This must run after packageType is set, because selectability only counts options of
            // that type.
            return CustomPackagesState(options = options, packageTypes = packageTypes, packageType = initialDisplayType)
                .updateSelectableState()
        }
    }

    data class OptionWithComponent(
        val option: ChartGraphOption,
        val component: ChartComponent,
        val isSelected: Boolean,
        val isSelectable: Boolean = true
    )

}
