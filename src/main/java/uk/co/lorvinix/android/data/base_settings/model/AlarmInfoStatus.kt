/*
 * Holds a nullable active flag and a base URL, read from the JSON keys active and baseURL, and can
 * be passed between Android components as a Parcelable.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AlarmInfoStatus(
    @Json(name = "active")
    var active: Boolean?,
    @Json(name = "baseURL")
    var baseUrl: String?
) : Parcelable
