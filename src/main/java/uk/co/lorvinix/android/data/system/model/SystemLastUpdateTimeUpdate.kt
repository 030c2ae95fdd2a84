/*
 * Pairs a system id with an optional last update time, which defaults to null.
 */
package uk.co.lorvinix.android.data.system.model

import org.threeten.bp.LocalDateTime

data class SystemLastUpdateTimeUpdate(
	var id: String,
	var lastUpdateDate: LocalDateTime? = null
)
