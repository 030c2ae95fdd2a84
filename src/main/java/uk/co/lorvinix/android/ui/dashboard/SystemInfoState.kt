/*
 * Picks the one status to show for a system by trying every status in ascending priority and
 * returning the first relevant one, or null.
 */
package uk.co.lorvinix.android.ui.dashboard

import uk.co.lorvinix.android.data.system.model.SystemModel

val SystemModel.systemStatusInfo: SystemStatusInfo? get() {
    // STAND_BY has priority Int.MAX_VALUE, so it is always tried last.
    val systemStatusSorted = SystemStatus.entries.sortedBy { it.priority }

    systemStatusSorted.forEach { systemStatus ->
        SystemStatusInfo.getForSystemStatus(systemStatus = systemStatus, system = this)?.let { systemInfo ->
            return systemInfo
        }
    }

    return null
}
