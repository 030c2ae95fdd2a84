package uk.co.lorvinix.android.ui.setting.base_settings.certificates

/**
 * All items of the certificate settings screen.
 */
enum class CertificateSettingsScreenItems {

    /**
     * Certificate status.
     */
    status,

    /**
     * Request certificate.
     */
    request,

    /**
     * Download certificate.
     */
    download,

    /**
     * Renew certificate.
     */
    renew,

    /**
     * Delete certificate.
     */
    delete,
}
