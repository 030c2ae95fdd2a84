/*
 * Pairs a system id with an optional update-check LocalDateTime, null by default.
 */
package uk.co.lorvinix.android.data.system.model

import org.threeten.bp.LocalDateTime

data class SystemUpdateCheckTimeUpdate(
    var id: String,
    var dateForUpdateCheck: LocalDateTime? = null
)
