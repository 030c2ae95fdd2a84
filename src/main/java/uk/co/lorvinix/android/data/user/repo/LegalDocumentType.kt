/*
 * Enum of legal document kinds, each mapped by Moshi to its JSON name and tied to a string
 * resource for its acceptance text.
 */
package uk.co.lorvinix.android.data.user.repo

import androidx.annotation.StringRes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import uk.co.lorvinix.android.R

@JsonClass(generateAdapter = false)
enum class LegalDocumentType(@get:StringRes val acceptanceTextRes: Int) {
    @Json(name = "terms_of_service")
    TERMS(R.string.terms_and_conditions_dialog_message),

    @Json(name = "privacy_policy")
    PRIVACY(R.string.privacy_policy),
}
