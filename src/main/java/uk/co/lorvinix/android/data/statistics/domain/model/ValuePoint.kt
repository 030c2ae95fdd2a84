package uk.co.lorvinix.android.data.statistics.domain.model

import org.threeten.bp.LocalDateTime

/** Single measured point in time and its numeric value. */
data class ValuePoint(val timestamp: LocalDateTime, val value: Double)
