/*
 * Groups three optional LevelNodeRemote sections, keyed info, operator and service, decoded from
 * one JSON object.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LevelsConfigModel(
    @Json(name = "info") val info: LevelNodeRemote?,
    @Json(name = "operator") val operator: LevelNodeRemote?,
    @Json(name = "service") val service: LevelNodeRemote?,
)
