/*
 * Top-level wrapper whose only field is the required list of systems.
 */
package uk.co.lorvinix.android.data.demo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DemoSystems(
    @Json(name = "systems") val systems: List<DemoSystem>,
)
