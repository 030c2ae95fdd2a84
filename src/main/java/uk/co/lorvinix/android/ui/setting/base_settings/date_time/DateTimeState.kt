package uk.co.lorvinix.android.ui.setting.base_settings.date_time

import android.content.Context
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState.BaseSettingNodeState

/**
 * items is rebuilt on every construction, including copy(), and the tinted flag is always set
 * from list position: timeZone (index 1) and date (index 3) come out tinted.
 */
data class DateTimeState(
    val timeServer: BaseSettingNodeState,
    val timeZone: BaseSettingNodeState,
    val time: BaseSettingNodeState,
    val date: BaseSettingNodeState,
    val timeInterval: BaseSettingNodeState
) {
    // Every second row gets the flag set, based on its position in the list
    val items = listOf(
        timeServer,
        timeZone,
        time,
        date,
        timeInterval
    ).mapIndexed { i, item ->
        item.copy(tinted = i % 2 != 0)
    }

    /**
     * Initial state with fixed row ids. The Context is used only to resolve the label strings.
     */
    constructor(context: Context) : this(
        BaseSettingNodeState(
            "timeServer",
            context.getString(R.string.masked_timeserver_name),
            "",
            false,
            false,
            "-",
            true
        ),
        BaseSettingNodeState(
            "timeZone",
            context.getString(R.string.label_time_zone),
            "",
            true,
            false,
            "-",
            true
        ),
        BaseSettingNodeState(
            "time",
            context.getString(R.string.label_time),
            "",
            false,
            false,
            "-",
            true
        ),
        BaseSettingNodeState(
            "date",
            context.getString(R.string.label_date),
            "",
            true,
            false,
            "-",
            true
        ),
        BaseSettingNodeState(
            "timeInterval",
            context.getString(R.string.label_time_inverval),
            "",
            true,
            false,
            "-",
            true
        ),
    )

}
