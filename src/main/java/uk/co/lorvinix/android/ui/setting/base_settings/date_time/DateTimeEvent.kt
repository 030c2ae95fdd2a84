/*
 * Closed set of events: a single loading object, a wrapped Throwable, or a wrapped
 * BaseSettingsDateTimeAction.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.date_time

sealed interface DateTimeEvent {
    object FullScreenLoading : DateTimeEvent

    data class Error(val error: Throwable) : DateTimeEvent

    data class SettingsAction(val action: BaseSettingsDateTimeAction) : DateTimeEvent
}
