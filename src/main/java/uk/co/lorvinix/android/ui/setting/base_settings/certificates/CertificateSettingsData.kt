package uk.co.lorvinix.android.ui.setting.base_settings.certificates

import android.content.Context
import uk.co.lorvinix.android.data.base_settings.model.VpnStatus
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData

/**
 * All the data needed to show the certificate settings.
 *
 * @property vpnStatus Current VPN status
 * @property canDeleteCertificate can delete certificate
 */
data class CertificateSettingsData(
    val vpnStatus: Payload<VpnStatus> = Payload.Loading,

    val canDeleteCertificate: Boolean = false
) {

    /**
     * Builds the status text from the VPN status. Falls back to "-" whenever getData() gives null,
     * so a placeholder shows instead of an empty value.
     */
    fun vpnStatusString(context: Context, certificateSent: Boolean): String {
        return vpnStatus.getData()?.statusString(context, certificateSent) ?: "-"
    }
}
