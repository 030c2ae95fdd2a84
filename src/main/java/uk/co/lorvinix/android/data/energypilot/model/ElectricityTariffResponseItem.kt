package uk.co.lorvinix.android.data.energypilot.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

@JsonClass(generateAdapter = true)
data class ElectricityTariffResponseItem(
    @Json(name = "marketprice") val marketPrice: Double,
    @Json(name = "end_timestamp") val endTimestamp: Long,
    @Json(name = "price_category") val priceCategory: Int? = null,
    @Json(name = "start_timestamp") val startTimestamp: Long

) {
    /**
     * Times are local wall times in the device zone, so the results change if that zone changes.
     */
    fun toDomain() = ElectricityTariff(
        marketPrice = marketPrice,
        priceCategory = priceCategory?.let { PriceCategory.fromIdentifier(it) },
        startDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(startTimestamp), ZoneId.systemDefault()),
        endDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(endTimestamp), ZoneId.systemDefault())
    )
}
