package uk.co.lorvinix.android.data.energypilot.model

import M8.n_2
import M8.r_2
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

@r_2(generateAdapter = true)
data class ElectricityTariffResponseItem(
    @n_2(name = "marketprice") val marketPrice: Double,
    @n_2(name = "end_timestamp") val endTimestamp: Long,
    @n_2(name = "price_category") val priceCategory: Int? = null,
    @n_2(name = "start_timestamp") val startTimestamp: Long

) {
    /**
     * Times are local wall times in the device zone, so the results change if that zone changes.
     */
    fun toDomain() = ElectricityTariff(
        marketPrice = marketPrice,
        priceCategory = priceCategory?.let { PriceCategory.fromIdentifier(it) },
        startDateTime = LocalDateTime.ofInstant(Instant.u(startTimestamp), ZoneId.systemDefault()),
        endDateTime = LocalDateTime.ofInstant(Instant.u(endTimestamp), ZoneId.systemDefault())
    )
}
