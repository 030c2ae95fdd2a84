package uk.co.lorvinix.android.ui.setting.base_settings.certificates

/**
 * All events that can be triggered by the certificate settings screen.
 */
sealed interface CertificateSettingsScreenEvent {

    /**
     * Loading state for full screen.
     */
    object FullScreenLoading : CertificateSettingsScreenEvent

    /**
     * General Error state.
     */
    data class Error(val error: Throwable) : CertificateSettingsScreenEvent

    /**
     * An Error state with a title and message.
     */
    abstract class ErrorMessage : CertificateSettingsScreenEvent {
        /**
         * The error title.
         */
        abstract val title: String

        /**
         * The error message.
         */
        abstract val message: String
    }

    /**
     * Wraps a CertificateSettingsAction so user actions travel through the same event stream as
     * the loading and error events.
     */
    data class SettingsAction(
        val action: CertificateSettingsAction
    ) : CertificateSettingsScreenEvent
}
