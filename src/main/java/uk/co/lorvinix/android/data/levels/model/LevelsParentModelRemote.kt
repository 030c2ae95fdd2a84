/*
 * Moshi model with a required config and strings model, neither of which has a default.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LevelsParentModelRemote(
    @Json(name = "config") val config: LevelsConfigModel,
    @Json(name = "strings") val strings: LevelsStringsModel
)
