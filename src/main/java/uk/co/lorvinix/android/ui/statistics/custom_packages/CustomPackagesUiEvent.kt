/*
 * One-off UI events; this file declares only one, for a rejected selection.
 */
package uk.co.lorvinix.android.ui.statistics.custom_packages

sealed interface CustomPackagesUiEvent {

    /**
     * Sent when selecting an option would break the two-unit or five-option limit.
     */
    data object MaxUnitsReached : CustomPackagesUiEvent
}
