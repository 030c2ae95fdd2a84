/*
 * Holds what the full-screen chart renders: the chart UI state and time slot, which the activity
 * passes straight to ChartCardContent.
 */
package uk.co.lorvinix.android.ui.statistics.fullscreen

import uk.co.lorvinix.android.ui.statistics.shared.ChartUiState
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

data class FullscreenChartState(
    val chartUiState: ChartUiState,
    val timeSlot: TimeSlotUiElement.TimeSlot,
)
