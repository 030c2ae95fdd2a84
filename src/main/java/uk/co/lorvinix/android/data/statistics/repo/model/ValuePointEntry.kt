package uk.co.lorvinix.android.data.statistics.repo.model

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import uk.co.lorvinix.android.data.statistics.domain.model.ValuePoint

data class ValuePointEntry(
    val epochSeconds: Long,
    val value: Double?,
) {
    // Points at or after the current instant are dropped; a missing value becomes 0.0.
    fun toDomain(zoneId: ZoneId) =
        Instant.ofEpochSecond(epochSeconds)
            .takeIf { it < Instant.now() }
            ?.let { it.atZone(zoneId).toLocalDateTime() }
            ?.let { ValuePoint(it, value ?: 0.0) }
}
