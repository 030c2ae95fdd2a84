/*
 * Bundles a time slot and a list of timestamps into one immutable value with data-class equality
 * and copy.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart

import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

data class DateIndexFormattersInput(
    val timeSlot: TimeSlotUiElement.TimeSlot,
    val timestamps: List<LocalDateTime>,
)
