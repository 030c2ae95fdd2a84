/*
 * Request body pairing a SystemActivationRequestBodySystem with an owner email under "system" and
 * "owner_email"; the secondary constructor builds one from a SystemActivation and leaves out its
 * id and system model.
 */
package uk.co.lorvinix.android.data.system.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SystemActivationRequestBody(
    @Json(name = "system") val system: SystemActivationRequestBodySystem,
    @Json(name = "owner_email") val ownerEmail: String,
) : Parcelable {
    constructor(activation: SystemActivation) : this(activation.body, activation.ownerEmail)
}
