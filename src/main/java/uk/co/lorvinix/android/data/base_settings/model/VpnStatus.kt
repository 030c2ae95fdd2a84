package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.content.Context

@JsonClass(generateAdapter = true)
data class VpnStatus(@Json(name = "status") val status: Int? = -1) {
    /**
     * Only code 11 counts as success. Codes 9 and 10 start with the same text but are not success.
     */
    fun isSuccess() = status == 11

    fun statusMessage(context: Context, vpCertificateSent: Boolean = false): String =
        context.getString(2131953889, statusString(context, vpCertificateSent))

    // Maps the status code to a string resource; codes 9 to 11 and unknown codes build the text directly
    fun statusString(context: Context, vpCertificateSent: Boolean = false): String {
        val stringRes = when (status) {
            0 -> 2131952086
            1 -> 2131952087
            // Codes 2 and 5 share a message that switches once the certificate has been sent.
            2, 5 -> if (vpCertificateSent) 2131952090 else 2131952076
            3 -> 2131952084
            4 -> 2131952085
            6 -> 2131952083
            7 -> 2131952082
            8 -> 2131952077
            9 -> return context.getString(2131952081) + "\n" + context.getString(2131953621) +
                " " + context.getString(2131952973)
            10 -> return context.getString(2131952081) + "\n" + context.getString(2131952085)
            11 -> return context.getString(2131952081)
            else -> {
                return context.getString(
                    2131952350,
                    context.getString(2131952086)
                )
            }
        }
        return context.getString(stringRes)
    }
}
