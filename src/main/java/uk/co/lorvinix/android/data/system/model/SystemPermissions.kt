/*
 * Holds six nullable read and write flags, mapped to snake_case JSON keys by @Json and passable
 * between Android components through @Parcelize.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(
    generateAdapter = true
)
/**
 * The properties are var, so holders can change flags after parsing. Null stands for an absent or
 * null JSON key.
 */
class SystemPermissions(
    @Json(name = "read_information_parameters") var canReadInfoLevel: Boolean?,
    @Json(name = "read_operator_parameters") var canReadOperatorLevel: Boolean?,
    @Json(name = "read_service_parameters") var canReadServiceLevel: Boolean?,
    @Json(name = "write_information_parameters") var canWriteInfoLevel: Boolean?,
    @Json(name = "write_operator_parameters") var canWriteOperatorLevel: Boolean?,
    @Json(name = "write_service_parameters") var canWriteServiceLevel: Boolean?
) : Parcelable
