/*
 * Covers the user actions on the custom packages screen: choosing a package type, selecting or
 * deselecting one option, and clearing all selections.
 */
package uk.co.lorvinix.android.ui.statistics.custom_packages

import uk.co.lorvinix.android.ui.statistics.custom_packages.CustomPackagesState

sealed interface CustomPackagesEvent {

    data class SelectPackageType(
        val packageType: CustomPackageType,
    ) : CustomPackagesEvent


    data class SetSelectionState(
        val option: CustomPackagesState.OptionWithComponent,
        val isSelected: Boolean
    ) : CustomPackagesEvent

    data object DeselectAll : CustomPackagesEvent
}
