/*
 * Holds three string lookup tables read from JSON; a key missing from the input leaves its table
 * as an empty map.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LevelsStringsModel(
    @Json(name = "emStrIds") val emStrIds: Map<String, String> = mutableMapOf(),
    @Json(name = "oids") val oids: Map<String, String> = mutableMapOf(),
    @Json(name = "enums") val enums: Map<String, Map<String, String>> = mutableMapOf()
)
