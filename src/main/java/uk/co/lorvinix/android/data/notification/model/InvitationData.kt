/*
 * An id and name pair, read from the JSON keys "id" and "name", that can be passed in a Parcel.
 */
package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class InvitationData(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String
) : Parcelable
