/*
 * Actions the screen passes to the view model's onEvent: new IP text, start the write, or reset
 * the status.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_review

sealed interface ConfigurationReviewScreenEvent {
    data class IpAddressChanged(val data: String) : ConfigurationReviewScreenEvent
    object WriteConfiguration : ConfigurationReviewScreenEvent
    object Reset : ConfigurationReviewScreenEvent
}
