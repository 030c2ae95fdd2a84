package uk.co.lorvinix.android.ui.system

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.base.BaseFragment

abstract class SystemComponentFragment : BaseFragment {

    private var pageSelected: Boolean = false

    constructor() : super()

    constructor(layoutResId: Int) : super(layoutResId)

    abstract fun getComponentId(): SystemComponentPagerID

    /**
     * Open, so subclasses can override it to react when their page is shown or hidden.
     */
    open fun setPageSelected(pageSelected: Boolean) {
        this.pageSelected = pageSelected
    }

    /**
     * Shows date and time picker combination implemented as two separate dialogs
     *
     * @param preselectedDate the date to be preselected
     * @param preselectedTime the time to be preselected
     * @param onDateAndTimeSelected callback function triggered when the date and time has been set
     */
    fun showDateAndTimePicker(
        preselectedDate: LocalDate?,
        preselectedTime: LocalTime?,
        onDateAndTimeSelected: (ZonedDateTime) -> Unit
    ) {
        showDatePicker(preselectedDate) { selectedDate ->
            // Once the date is chosen, the time picker completes the selection
            val title = getString(R.string.time_selection_title)
            val timeModelBuilder =
                MaterialTimePicker.Builder().apply {
                    // Always uses the 24-hour clock, whatever the device setting.
                    setTimeFormat(TimeFormat.CLOCK_24H)
                    setTitleText(title)
                }

            preselectedTime?.let {
                timeModelBuilder.setHour(it.hour)
                timeModelBuilder.setMinute(it.minute)
            }
            val timePicker = timeModelBuilder.build()

            // Cleared on the first confirm, so the callback fires at most once even if confirm is
            // clicked again.
            timePicker.addOnPositiveButtonClickListener {
                timePicker.clearOnPositiveButtonClickListeners()
                val hours = timePicker.hour
                // Only hour and minute are replaced; the rest of the date-picker result, zone
                // included, stays as it was.
                val dateTimeWithHour = selectedDate.withHour(hours)

                val minutes = timePicker.minute

                onDateAndTimeSelected(dateTimeWithHour.withMinute(minutes))
            }

            timePicker.show(childFragmentManager, timePicker.toString())
        }
    }

    /**
     * Shows date picker
     *
     * @param preselectedDate the date to be preselected
     * @param onDateSelected callback function triggered when the date has been set
     */
    fun showDatePicker(
        preselectedDate: LocalDate?,
        onDateSelected: (ZonedDateTime) -> Unit
    ) {
        // The date picker works in UTC epoch milliseconds, so today's start is taken as UTC
        // midnight to match its day cells.
        val utcZone = ZoneOffset.UTC
        val currentDayStartInMillis =
            LocalDateTime.of(LocalDate.now(), LocalTime.MIDNIGHT).toInstant(utcZone).toEpochMilli()

        // With no preselected date, the picker opens on today.
        val preselectedDateInMillis = preselectedDate?.let { date ->
            LocalDateTime.of(date, LocalTime.MIDNIGHT).toInstant(utcZone)?.toEpochMilli()
        } ?: currentDayStartInMillis

        val datePicker = MaterialDatePicker.Builder.datePicker().apply {
            setTitleText(getString(R.string.date_selection_title))
            setSelection(preselectedDateInMillis)
            // Only today and later dates can be selected
            setCalendarConstraints(
                CalendarConstraints.Builder().apply {
                    // Days on or after today's UTC midnight are enabled; earlier days cannot be
                    // picked.
                    setValidator(DateValidatorPointForward.from(currentDayStartInMillis))
                }.build()
            )
        }.build()

        // Removing the listeners on the first confirm means onDateSelected runs at most once for
        // this picker.
        datePicker.addOnPositiveButtonClickListener { datePickerSelection ->
            datePicker.clearOnPositiveButtonClickListeners()

            // The selection is UTC-midnight milliseconds: its UTC day, from midnight in the
            // device's default zone.
            onDateSelected(Instant.ofEpochMilli(datePickerSelection!!).atZone(utcZone).toLocalDate().atStartOfDay(ZoneId.systemDefault()))
        }

        datePicker.show(childFragmentManager, datePicker.toString())
    }
}
