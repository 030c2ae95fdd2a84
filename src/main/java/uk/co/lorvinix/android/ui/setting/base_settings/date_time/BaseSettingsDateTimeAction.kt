package uk.co.lorvinix.android.ui.setting.base_settings.date_time

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import uk.co.lorvinix.android.data.base_settings.model.DateTimeInfo
import uk.co.lorvinix.android.data.base_settings.model.TimeIntervalInfo
import uk.co.lorvinix.android.data.base_settings.model.TimeServerInfo
import uk.co.lorvinix.android.data.base_settings.model.TimeZoneInfo

/**
 * A picker the date and time screen opens for one row. The view model sends it with the loaded
 * data; the screen hands back a copy carrying the user's choice.
 */
sealed interface BaseSettingsDateTimeAction {

    data class PickDate(
        val dateTimeInfo: DateTimeInfo,
        val selectedDate: LocalDate? = null
    ) : BaseSettingsDateTimeAction

    data class PickTime(
        val dateTimeInfo: DateTimeInfo,
        val selectedTime: LocalTime? = null
    ) : BaseSettingsDateTimeAction

    /**
     * selectedOption is the id of the chosen server.
     */
    data class PickTimeServer(
        val timeServerInfo: List<TimeServerInfo>,
        val selectedOption: String = ""
    ) : BaseSettingsDateTimeAction

    data class PickTimeZone(
        val timeZoneInfo: TimeZoneInfo,
        val selectedOption: String = ""
    ) : BaseSettingsDateTimeAction

    data class PickTimeInterval(
        val timeIntervalInfo: TimeIntervalInfo,
        val selectedValue: String? = null
    ) : BaseSettingsDateTimeAction
}
