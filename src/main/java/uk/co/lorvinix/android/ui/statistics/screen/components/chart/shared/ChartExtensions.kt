package uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.AxisBase
import text.holder.LocalizedText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraph
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

/**
 * Applies the default text styling to an [AxisBase] within the chart context.
 *
 * This extension function applies a custom font and styling to the axis, including:
 * - Typeface: Inter (only if the font could be loaded)
 * - Text size: 8
 * - Text color: primary content color
 *
 * @param context The Android context to load the font and color resources.
 */
internal fun AxisBase.applyTextStyle(context: Context) {
    // getFont returns null when the font cannot be loaded; the axis then keeps its current
    // typeface.
    ResourcesCompat.getFont(context, R.font.inter)?.apply {
        typeface = this
    }

    // MPAndroidChart treats this value as dp and converts it to pixels; values outside 6 to 24 are
    // clamped.
    textSize = 8f
    // The colour is resolved once, at call time, so a later theme change needs this function to be
    // called again.
    textColor = context.getColor(R.color.md_theme_content_primary)
}

/**
 * The label count based on the [TimeSlotUiElement.TimeSlot] for a given chart.
 *
 * The label count varies depending on the specific time slot:
 * - [TimeSlotUiElement.TimeSlot.Day]: 3 labels
 * - [TimeSlotUiElement.TimeSlot.Week]: 7 labels
 * - [TimeSlotUiElement.TimeSlot.Month]: 15 labels
 * - [TimeSlotUiElement.TimeSlot.Year]: 12 labels
 *
 * @receiver The [TimeSlotUiElement.TimeSlot] from which the label count is determined.
 */
val TimeSlotUiElement.TimeSlot.labelCount: Int
    get() = when (this) {
        is TimeSlotUiElement.TimeSlot.Day -> 3
        is TimeSlotUiElement.TimeSlot.Week -> 7
        is TimeSlotUiElement.TimeSlot.Month -> 15
        is TimeSlotUiElement.TimeSlot.Year -> 12
    }

/**
 * Extracts the distinct units from a list of [ChartGraph] objects and sorts them.
 *
 * This function maps each [ChartGraph] to its corresponding unit and sorts
 * the units according to the resolved string value obtained from the context.
 *
 * @receiver A list of [ChartGraph] objects to extract and sort the units from.
 * @param context The Android context used to resolve the [LocalizedText] to a String.
 * @return A sorted list of [LocalizedText] units.
 */
internal fun List<ChartGraph>.getUnits(context: Context) = map { it.unit }
    .distinct()
    .sortedBy { it.resolve(context) }
