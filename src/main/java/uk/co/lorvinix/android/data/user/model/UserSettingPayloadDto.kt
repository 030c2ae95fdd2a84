/*
 * Wraps the list of ComponentSortingValueDto items carried under the JSON name components.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingPayloadDto(
  @Json(name = "components")
  val components: List<ComponentSortingValueDto>
)
