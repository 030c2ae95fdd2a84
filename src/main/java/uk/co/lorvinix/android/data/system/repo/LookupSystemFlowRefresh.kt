/*
 * Completes a successful system lookup: reloads the buffer switches against the system's boilers,
 * logs a stop event, cancels the monitoring job started when the flow began, then records update
 * times in memory and in the local store. The last update time is rewritten only in demo mode or
 * when either time is still unset, while the update check time is rewritten on every call.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.Job
import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.system.model.SystemLastUpdateTimeUpdate
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemUpdateCheckTimeUpdate
import kotlin.jvm.internal.Ref

// Finishes a system lookup: reloads the buffer switches, stops the monitoring job and stores the update times.
internal class LookupSystemFlowRefresh(
    private val repository: SystemRepository,
    private val system: SystemModel,
    private val systemUpdateTimeMonitoringJob: Ref.ObjectRef<Job?>
) {
    /**
     * Every path returns true.
     */
    suspend operator fun invoke(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean, fifth: Boolean): Boolean {
        repository.bufferRepo.reloadSwitches(system, repository.boilerRepo.getForSystem(system.id))
        repository.logEvent(" stop", system)
        systemUpdateTimeMonitoringJob.element?.cancel(null)
        systemUpdateTimeMonitoringJob.element = null
        // Example: outside demo mode with both times already set, only the update check time below
        // changes.
        if (Config.isDemoMode || system.lastUpdateDate == null || system.dateForUpdateCheck == null) {
            system.lastUpdateDate = LocalDateTime.now()
            repository.local.update(SystemLastUpdateTimeUpdate(system.id, LocalDateTime.now()))
        }
        system.dateForUpdateCheck = LocalDateTime.now()
        repository.local.update(SystemUpdateCheckTimeUpdate(system.id, LocalDateTime.now()))
        repository.systemUpdateMap.remove(system.id)
        return true
    }
}
