/*
 * Models the selectable time slots of a statistics screen (day, week, month and year) and the
 * divider rows between them, under one sealed type that carries a string id. Each TimeSlot variant
 * works out its title, optional subtitle, id and StatisticsDateFrameFilter from its own fields
 * through exhaustive when branches on the sealed type. The companion builds a default slot for
 * today's date from a TimePeriod. Each variant writes itself to a Parcel by hand, and its CREATOR
 * must read the fields back in the same order they were written.
 */
package uk.co.lorvinix.android.ui.statistics.shared

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.IsoFields
import text.holder.LocalizedText
import app.ui.util.ResourceText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDateFrameFilter
import uk.co.lorvinix.android.ui.statistics.screen.TimePeriod
import uk.co.lorvinix.android.utils.extensions.typeSafeYear
import uk.co.lorvinix.android.utils.extensions.weekOfYear

sealed interface TimeSlotUiElement {

    val id: String

    sealed interface TimeSlot : TimeSlotUiElement, Parcelable {

        /**
         * Day formats its date with the pattern "EE", the short weekday text. Month uses the full
         * month name in Locale.getDefault(). Week shows only a fixed string resource, so the week
         * number appears in the subtitle instead.
         */
        val title: LocalizedText
            get() = when (this) {
                is Day -> ResourceText.text(DateTimeFormatter.ofPattern("EE").format(this.day))
                is Month -> ResourceText.text(
                    this.monthOfYear.getDisplayName(
                        TextStyle.FULL,
                        Locale.getDefault()
                    )
                )

                is Week -> ResourceText.resource(R.string.week)
                is Year -> ResourceText.text(year.value.toString())
            }

        /**
         * Month and Year have no subtitle and return null, so callers must handle a missing second
         * line.
         */
        val subtitle: LocalizedText?
            get() = when (this) {
                is Day -> ResourceText.text(this.day.dayOfMonth.toString())
                is Month -> null
                is Week -> ResourceText.text(this.weekOfYear.toString())
                is Year -> null
            }

        /**
         * Day ids come from the epoch day, so 1970-01-02 gives "day_1". Month and Week ids include
         * the year, so week 5 of two different years gives two distinct ids. Month uses the month
         * value 1 to 12, not the month name.
         */
        override val id: String
            get() = when (this) {
                is Day -> "day_${this.day.toEpochDay()}"
                is Month -> "month_${this.monthOfYear.value}_${this.year.value}"

                is Week -> "week_${this.weekOfYear}_${this.year.value}"

                is Year -> "year_${this.year.value}"
            }

        /**
         * Week starts from 1 January, moves into the slot's week-based year and then into ISO
         * week n. The date keeps 1 January's
         * weekday, so it is some day inside that week, not always its Monday. A week number
         * outside the week-based year's range throws.
         */
        val asStatisticsDateFrameFilter: StatisticsDateFrameFilter
            get() = when (this) {
                is TimeSlotUiElement.TimeSlot.Day -> StatisticsDateFrameFilter.Day(this.day)
                is TimeSlotUiElement.TimeSlot.Week -> StatisticsDateFrameFilter.Week(
                    LocalDate.of(
                        this.year.value,
                        1,
                        1
                    ).with(IsoFields.WEEK_BASED_YEAR, this.year.value.toLong())
                        .with(IsoFields.WEEK_OF_WEEK_BASED_YEAR, this.weekOfYear.toLong())
                )

                is TimeSlotUiElement.TimeSlot.Month -> StatisticsDateFrameFilter.Month(
                    LocalDate.of(
                        this.year.value,
                        this.monthOfYear,
                        1
                    )
                )

                is TimeSlotUiElement.TimeSlot.Year -> StatisticsDateFrameFilter.Year(
                    LocalDate.of(
                        this.year.value,
                        1,
                        1
                    )
                )
            }

        companion object {

            /**
             * The date comes from LocalDate.now(), which reads the system clock in the default
             * time zone, so the result depends on when this is called. The Week and Month slots
             * take their week number and year from extensions applied to that same date.
             */
            fun getDefaultForTimePeriod(
                period: TimePeriod,
            ): TimeSlot {
                val date = LocalDate.now()
                return when (period) {
                    TimePeriod.DAY -> Day(date)
                    TimePeriod.WEEK -> Week(date.weekOfYear, date.typeSafeYear)
                    TimePeriod.MONTH -> Month(date.month, date.typeSafeYear)
                    TimePeriod.YEAR -> Year(date.typeSafeYear)
                }
            }
        }

        /**
         * The date is stored as a Serializable, and createFromParcel casts it back to LocalDate.
         */
        data class Day(val day: LocalDate) : TimeSlot {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(this.day)
            }

            /**
             * Returns 0 because none of these slots holds file descriptors. The other variants do
             * the same.
             */
            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Day> = object : Parcelable.Creator<Day> {
                    // Reads the one Serializable that writeToParcel wrote. A Parcel holding
                    // anything other than a LocalDate fails at the cast.
                    override fun createFromParcel(source: Parcel): Day =
                        Day(source.readSerializable() as LocalDate)

                    override fun newArray(size: Int): Array<Day?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * The month is written by its enum name and the year as a Serializable, in that order.
         */
        data class Month(val monthOfYear: org.threeten.bp.Month, val year: org.threeten.bp.Year) : TimeSlot {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(this.monthOfYear.name)
                dest.writeSerializable(this.year)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Month> = object : Parcelable.Creator<Month> {
                    // The read order matches writeToParcel, name first. A null string fails at the
                    // !!, and a name that is not a Month constant makes valueOf throw.
                    override fun createFromParcel(source: Parcel): Month = Month(
                        org.threeten.bp.Month.valueOf(source.readString()!!),
                        source.readSerializable() as org.threeten.bp.Year
                    )

                    override fun newArray(size: Int): Array<Month?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * The constructor does not check the range of weekOfYear. A value that is out of range
         * only fails when asStatisticsDateFrameFilter is read.
         */
        data class Week(val weekOfYear: Int, val year: org.threeten.bp.Year) : TimeSlot {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The int goes in before the year, and createFromParcel reads it back in that same
                // order.
                dest.writeInt(this.weekOfYear)
                dest.writeSerializable(this.year)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Week> = object : Parcelable.Creator<Week> {
                    override fun createFromParcel(source: Parcel): Week = Week(
                        source.readInt(),
                        source.readSerializable() as org.threeten.bp.Year
                    )

                    override fun newArray(size: Int): Array<Week?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * The slot holds only the Year value, which is written to the Parcel as a Serializable.
         */
        data class Year(val year: org.threeten.bp.Year) : TimeSlot {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(this.year)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Year> = object : Parcelable.Creator<Year> {
                    override fun createFromParcel(source: Parcel): Year =
                        Year(source.readSerializable() as org.threeten.bp.Year)

                    override fun newArray(size: Int): Array<Year?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Unlike TimeSlot, a divider is not Parcelable. Its id uses the string form of text, so two
     * dividers whose text has the same string form share the same id.
     */
    data class TimeSlotDivider(val text: LocalizedText) : TimeSlotUiElement {
        override val id: String
            get() = "divider_$text"
    }
}
