/*
 * Cleans up after a failed system lookup: cancels the update-time monitoring job held in the
 * shared reference, logs the error, and clears the system's update check time both in memory and
 * in the local store.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemUpdateCheckTimeUpdate
import uk.co.lorvinix.android.utils.loge

// Handles a failed system lookup: stops the monitoring job, logs the error and clears the update check time.
internal class LookupSystemFlowErrorHandler(
    private val systemUpdateTimeMonitoringJob: Ref.ObjectRef<Job?>,
    private val repository: SystemRepository,
    private val system: SystemModel
) {
    suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        // Nulling the reference after cancelling leaves nothing for the refresh step, which does
        // the same, to cancel again.
        systemUpdateTimeMonitoringJob.element?.cancel(null)
        systemUpdateTimeMonitoringJob.element = null

        loge(throwable)

        repository.logEvent(" error", system, " - ${throwable.message}", 5)

        system.dateForUpdateCheck = null
        repository.local.update(SystemUpdateCheckTimeUpdate(system.id, null))
        repository.systemUpdateMap.remove(system.id)
    }
}
