package uk.co.lorvinix.android.data.energypilot.model

import M8.n_2
import M8.r_2

@r_2(generateAdapter = true)
data class ElectricityTariffListResponse(
    @n_2(name = "data")
    val data: List<ElectricityTariffResponseItem>
) {
    /**
     * Keeps the response order; an empty list maps to an empty list.
     */
    fun toDomain() = data.map { it.toDomain() }

}
