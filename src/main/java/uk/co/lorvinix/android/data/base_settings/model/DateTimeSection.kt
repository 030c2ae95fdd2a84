/*
 * Groups four date and time settings that are loaded separately, and each one starts as
 * Payload.Loading until its own data arrives.
 */
package uk.co.lorvinix.android.data.base_settings.model

import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData

data class DateTimeSection(
    val dateTimeInfo: Payload<DateTimeInfo> = Payload.Loading,
    val timeZoneInfo: Payload<TimeZoneInfo> = Payload.Loading,
    val timeServerInfo: Payload<List<TimeServerInfo>> = Payload.Loading,
    val timeIntervalInfo: Payload<TimeIntervalInfo> = Payload.Loading
) {
    /**
     * It is null when getData gives no list or no server has selected set to true. When several
     * are selected, the first in list order is returned.
     */
    val selectedTimeServer: TimeServerInfo? get() = timeServerInfo.getData()?.firstOrNull { it.selected == true }
}
