/*
 * Models the two statistics payload shapes, a single point or a list of points, and turns each
 * into StatisticsValuePoints, using the given zone for the points' local times.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZoneId
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsValuePoints

sealed interface StatisticsResponse {
    fun toDomain(zoneId: ZoneId): StatisticsValuePoints?

    @JsonClass(generateAdapter = true)
    data class SingleValueStatisticsResponse(
        @Json(name = "value") val value: ValuePointEntry,
    ) : StatisticsResponse {
        override fun toDomain(zoneId: ZoneId): StatisticsValuePoints? =
            value.toDomain(zoneId)?.let(StatisticsValuePoints::SingleStatisticsValuePoint)
    }

    @JsonClass(generateAdapter = true)
    data class MultiValueStatisticsResponse(
        @Json(name = "values") val values: List<ValuePointEntry> = emptyList()
    ) : StatisticsResponse {
        /**
         * Dropped points are left out, so the result is never null but can be empty.
         */
        override fun toDomain(zoneId: ZoneId): StatisticsValuePoints =
            values.mapNotNull { it.toDomain(zoneId) }.let(StatisticsValuePoints::MultipleStatisticsValuePoints)
    }
}
