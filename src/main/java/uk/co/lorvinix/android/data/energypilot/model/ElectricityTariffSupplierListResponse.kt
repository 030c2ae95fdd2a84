/*
 * Moshi model for a response whose single required field is a list of supplier names.
 */
package uk.co.lorvinix.android.data.energypilot.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElectricityTariffSupplierListResponse(
    @Json(name = "supplierList")
    val supplierList: List<String>
)
