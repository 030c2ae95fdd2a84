/*
 * Defines the device info event type, whose one case wraps a Throwable.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.device_info

sealed class DeviceInfoEvent {
    data class Error(val error: Throwable) : DeviceInfoEvent()
}
