/*
 * Events for the base settings start screen: full-screen loading, or an error with its Throwable.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.start

sealed interface BaseSettingsStartEvent {

    object FullScreenLoading : BaseSettingsStartEvent
    data class Error(val error: Throwable) : BaseSettingsStartEvent
}
