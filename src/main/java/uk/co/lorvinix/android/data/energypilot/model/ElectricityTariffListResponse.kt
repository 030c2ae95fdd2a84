package uk.co.lorvinix.android.data.energypilot.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElectricityTariffListResponse(
    @Json(name = "data")
    val data: List<ElectricityTariffResponseItem>
) {
    /**
     * Keeps the response order; an empty list maps to an empty list.
     */
    fun toDomain() = data.map { it.toDomain() }

}
