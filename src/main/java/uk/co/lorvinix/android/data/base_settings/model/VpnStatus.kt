/*
 * Wraps a numeric VPN status code from JSON and turns it into localized text through Android
 * string resources. isSuccess and statusString both read the same code, and 11 is the only success
 * value. statusMessage places the statusString result inside a surrounding message resource.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.content.Context

import uk.co.lorvinix.android.R

@JsonClass(generateAdapter = true)
data class VpnStatus(@Json(name = "status") val status: Int? = -1) {
    fun isSuccess() = status == 11

    fun statusMessage(context: Context, vpCertificateSent: Boolean = false): String =
        context.getString(R.string.base_settings_vpn_status_message, statusString(context, vpCertificateSent))

    // Maps the status code to a string resource; codes 9 to 11 and unknown codes build the text directly
    fun statusString(context: Context, vpCertificateSent: Boolean = false): String {
        val stringRes = when (status) {
            0 -> R.string.base_settings_vpn_status_0
            1 -> R.string.base_settings_vpn_status_1
            // Codes 2 and 5 share one text, chosen by whether the caller reports the certificate
            // as already sent.
            2, 5 -> if (vpCertificateSent) R.string.base_settings_vpn_status_certificate_sent else R.string.base_settings_vpn_status_certificate_pending
            3 -> R.string.base_settings_vpn_status_3
            4 -> R.string.base_settings_vpn_status_4
            6 -> R.string.base_settings_vpn_status_6
            7 -> R.string.base_settings_vpn_status_7
            8 -> R.string.base_settings_vpn_status_8
            9 -> return context.getString(R.string.base_settings_vpn_status_connected) + "\n" + context.getString(R.string.base_settings_vpn_status_certificate_error) +
                " " + context.getString(R.string.base_settings_vpn_status_contact_support)
            10 -> return context.getString(R.string.base_settings_vpn_status_connected) + "\n" + context.getString(R.string.base_settings_vpn_status_4)
            11 -> return context.getString(R.string.base_settings_vpn_status_connected)
            else -> {
                // Covers null, the -1 default and any code below 0 or above 11; the unknown-status
                // resource is formatted with the code 0 text as its argument.
                return context.getString(
                    R.string.base_settings_vpn_status_unknown,
                    context.getString(R.string.base_settings_vpn_status_0)
                )
            }
        }
        return context.getString(stringRes)
    }
}
