/*
 * Open, mutable set of user and locale fields, each nullable and defaulting to null, so a caller
 * can fill in only what it sets; each property maps to the JSON key named in its annotation.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class UpdateUserContentData(
    @Json(name = "name") var name: String? = null,
    @Json(name = "email") var email: String? = null,
    @Json(name = "address1") var address1: String? = null,
    @Json(name = "address2") var address2: String? = null,
    @Json(name = "postcode") var postcode: String? = null,
    @Json(name = "city") var city: String? = null,
    @Json(name = "region") var region: String? = null,
    @Json(name = "country") var country: String? = null,
    @Json(name = "locale_app") var locale_app: String? = null,
    @Json(name = "locale_app_is_from_device") var locale_app_is_from_device: Boolean? = null
)
