package uk.co.lorvinix.android.data.energypilot.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO for supplier data.
 */
@JsonClass(generateAdapter = true)
data class ElectricityTariffSupplierPayload(
    @Json(name = "supplier") val supplier: String,
)
