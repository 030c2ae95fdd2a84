/*
 * Holds one nullable flag read from the JSON name system_activate, and can travel through an
 * Android Parcel.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UserPermissions(
  @Json(name = "system_activate")
  val system_activate: Boolean?
): Parcelable
