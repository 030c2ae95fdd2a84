package uk.co.lorvinix.android.ui.setting.base_settings.certificates

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An action that can be triggered on the certificate settings.
 * - [requestCertificate] requests a certificate.
 * - [downloadCertificate] downloads a certificate.
 * - [renewCertificate] renews a certificate.
 */
sealed interface CertificateSettingsAction : Parcelable {

    /**
     * Request a certificate.
     */
    @Parcelize
    data class requestCertificate(
        val selectedOption: String = ""
    ) : CertificateSettingsAction

    /**
     * Download a certificate.
     */
    @Parcelize
    data class downloadCertificate(
        val selectedOption: String = ""
    ) : CertificateSettingsAction

    /**
     * Renew a certificate.
     */
    @Parcelize
    data class renewCertificate(
        val selectedOption: String = ""
    ) : CertificateSettingsAction

    /**
     * Delete a certificate.
     */
    @Parcelize
    data class deleteCertificate(
        val selectedOption: String = ""

    ) : CertificateSettingsAction

    /**
     * Carries a title and message for an error dialog. Being Parcelable, it can be passed in a
     * Bundle like the other actions, which only carry the selected option and default it to an
     * empty string.
     */
    @Parcelize
    data class errorDialog(
        val title: String,
        val message: String

    ) : CertificateSettingsAction
}
