/*
 * Holds one alarm read from JSON with snake_case keys. Every field is a nullable string,
 * timestamps included, and the class is Parcelable so it can be put in a Bundle.
 */
package uk.co.lorvinix.android.data.system.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Alarm(
  @param:Json(name = "error_code") val errorCode: String?,
  @param:Json(name = "error_message") val errorMessage: String?,
  @param:Json(name = "node_name") val nodeName: String?,
  @param:Json(name = "created_at") val createdAt: String?,
  @param:Json(name = "resolved_at") val resolvedAt: String?,
) : Parcelable
