/*
 * Holds the start screen's immutable item list, which starts out empty.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.start

import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState

data class BaseSettingsStartState(
    val items: List<BaseSettingItemState> = emptyList(),
)
