/*
 * One-shot outcomes sent to the screen: Success, or Error with the thrown exception.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_review

sealed interface ConfigurationReviewDataEvent {
    data class Error(val error: Throwable) : ConfigurationReviewDataEvent
    object Success : ConfigurationReviewDataEvent
}
