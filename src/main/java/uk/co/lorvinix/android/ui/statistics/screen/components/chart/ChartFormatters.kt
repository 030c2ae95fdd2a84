/*
 * Turns chart axis floats into label strings, with one formatter per distinct input that is built
 * on first use and cached. Callers go through getFormatter, which calls the subclass's
 * createFormatter only the first time an input is requested. Date axes read the float either as
 * epoch nanoseconds or as an index into a timestamp list. Unit axes append the unit string to the
 * number. The time-slot kind picks the label pattern, and both date variants share it.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart

import android.content.Context
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

sealed class ChartFormatters<T> {
    /**
     * Keyed by the input's equality, so equal inputs share one formatter; each object or instance
     * holds its own map.
     */
    private val formatters: MutableMap<T, IAxisValueFormatter> = mutableMapOf()
    /**
     * The fixed zone in which epoch values become local date-times for labels, whatever the device
     * zone is.
     */
    val zoneId: ZoneId = ZoneId.of("Europe/Vienna")

    abstract fun createFormatter(input: T): IAxisValueFormatter

    // Formats the value and strips trailing zeros and a dangling decimal separator.
    fun Float.formatNatural(format: String): String {
        // For example, "%.2f" on 1.5 gives "1.50" and then "1.5", while on 2.0 it gives "2.00",
        // then "2.", then "2"; both "." and "," separators are handled.
        return String.format(Locale.getDefault(), format, this)
            .replace(Regex("([.,]\\d*?)0+$"), "$1")
            .replace(Regex("[.,]$"), "")
    }

    /**
     * Day labels show hour and minute, Week the weekday abbreviation, Month the day of month, and
     * Year the month abbreviation.
     */
    val TimeSlotUiElement.TimeSlot.dateTimeFormatter: DateTimeFormatter
        get() = when (this) {
            is TimeSlotUiElement.TimeSlot.Day -> DateTimeFormatter.ofPattern("HH:mm")
            is TimeSlotUiElement.TimeSlot.Week -> DateTimeFormatter.ofPattern("EEE")
            is TimeSlotUiElement.TimeSlot.Month -> DateTimeFormatter.ofPattern("d")
            is TimeSlotUiElement.TimeSlot.Year -> DateTimeFormatter.ofPattern("MMM")
        }

    fun getFormatter(input: T): IAxisValueFormatter {
        return formatters.getOrPut(input) { createFormatter(input) }
    }

    data object DateFormatters : ChartFormatters<TimeSlotUiElement.TimeSlot>() {
        override fun createFormatter(input: TimeSlotUiElement.TimeSlot): IAxisValueFormatter =
            object : IAxisValueFormatter {
                private val dateTimeFormatter = input.dateTimeFormatter

                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    // Any exception while converting or formatting yields an empty label instead
                    // of propagating.
                    return runCatching {
                        // The float is read as nanoseconds since the epoch, rounded to the nearest
                        // whole nanosecond.
                        val instant = Instant.ofEpochSecond(0, value.roundToLong())
                        val dateTime =
                            ZonedDateTime.ofInstant(instant, zoneId).toLocalDateTime()
                        // Values past the selected day are shown as the end of that day.
                        if (input is TimeSlotUiElement.TimeSlot.Day && dateTime.toLocalDate()
                                .toEpochDay() > input.day.toEpochDay()
                        ) {
                            // A Day-slot value that falls on a later date, such as midnight after
                            // the selected day, is labelled 23:59 of that day instead of 00:00.
                            LocalDateTime.of(
                                input.day,
                                LocalTime.of(23, 59, 59)
                            ).format(dateTimeFormatter)
                        } else {
                            dateTime.format(dateTimeFormatter)
                        }
                    }.getOrElse { "" }
                }
            }
    }

    data object DateIndexFormatters : ChartFormatters<DateIndexFormattersInput>() {
        override fun createFormatter(input: DateIndexFormattersInput): IAxisValueFormatter {
            val dateTimeFormatter = input.timeSlot.dateTimeFormatter
            return object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    // The axis value is rounded to an index, so 2.4 reads entry 2 and 2.6 reads
                    // entry 3; a negative or past-end index gives an empty label.
                    return input.timestamps.getOrNull(value.roundToInt())
                        ?.format(dateTimeFormatter)
                        ?: ""
                }
            }
        }
    }

    data class UnitFormatters(
        private val context: Context,
        val format: String = "%.0f"
    ) :
        ChartFormatters<String>() {
        override fun createFormatter(input: String): IAxisValueFormatter = object :
            IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // Celsius ignores format and always shows one decimal, so 21.0 becomes "21.0°C".
                return if (input == "\u00b0C") {
                    String.format(
                        Locale.getDefault(),
                        "%.1f%s",
                        value,
                        input
                    )
                } else {
                    // Other units go through formatNatural, so the default "%.0f" on 3.0 gives
                    // "3", and the unit follows it directly.
                    String.format("%s%s", value.formatNatural(format), input)
                }
            }
        }
    }
}
