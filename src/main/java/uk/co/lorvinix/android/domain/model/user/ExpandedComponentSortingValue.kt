package uk.co.lorvinix.android.domain.model.user

/**
 * Computed from [SystemComponentSorting.expandedAndSortedComponents].
 */
data class ExpandedComponentSortingValue(
    val nodeId: Int,
    val functionId: Int,
    val isHotWater: Boolean,
    val isEnergyPilot: Boolean,
)
