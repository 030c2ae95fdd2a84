/*
 * Holds one OID entry as decoded from JSON, with every field nullable, plus a check for whether
 * value has content.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LevelOidResponse(
    @Json(name = "OID") val OID: String?,
    @Json(name = "unit") val unit: String?,
    @Json(name = "value") val value: Any?,
    @Json(name = "maxValue") val maxValue: String?,
    @Json(name = "minValue") val minValue: String?,
    @Json(name = "typeId") val typeId: Int?,
    @Json(name = "subtypeId") val subtypeId: Int?,
    @Json(name = "unitId") val unitId: Int?,
    @Json(name = "step") val step: Double?,
    @Json(name = "enum") val enum: String?,
    @Json(name = "writeProt") val writeProt: Boolean?,
) {
    /**
     * This uses let rather than ?.let, so a null value reaches isNullOrEmpty and gives false; ""
     * and "-" also give false, and a number 0.0 gives "0.0" and true.
     */
    fun getHasValue() = value?.toString().let { !it.isNullOrEmpty() && it != "-" }
}
