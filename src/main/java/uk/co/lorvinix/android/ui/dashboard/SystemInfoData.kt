/*
 * Holds what the system dashboard shows for one system; the defaults describe a loading state with
 * no system and empty texts.
 */
package uk.co.lorvinix.android.ui.dashboard

import app.binding.DiffableItem
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.data.system.model.SystemModel

data class SystemInfoData(
    val system: SystemModel? = null,
    val items: Payload<List<DiffableItem>> = Payload.Loading,
    val systemName: String = "",
    val location: String = "",
    val lastUpdateDate: String = "",
    val temperature: Float? = null,
    val systemStatusInfo: SystemStatusInfo? = null
) {
    /**
     * Drops a null temperature string and an empty location.
     */
    override fun toString(): String {
        // Location comes before temperature; with both present they are joined by a comma and
        // space, and with neither the result is an empty string.
        return listOf(
            location.takeIf { it.isNotEmpty() },
            temperature.stringFromValue(0, "\u00b0C")
        ).filterNotNull().joinToString(", ")
    }
}
