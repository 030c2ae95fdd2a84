/*
 * Carries one component's sort positions as JSON with snake_case keys. The node and function ids
 * are required, and the three sort values may be null.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComponentSortingValueDto(
    @Json(name = "node_id") val nodeId: Int,
    @Json(name = "function_id") val functionId: Int,
    @Json(name = "sort") val sort: Int?,
    @Json(name = "embedded_water_sort") val embeddedHotWaterSort: Int?,
    @Json(name = "embedded_energy_pilot_sort") val embeddedEnergyPilotSort: Int?,
)
