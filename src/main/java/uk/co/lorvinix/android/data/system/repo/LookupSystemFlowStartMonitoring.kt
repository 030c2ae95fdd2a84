/*
 * When the lookup flow starts, this launches the system's update-time monitoring flow in the
 * repository's update scope and stores its job in a reference shared with the error handler and
 * refresh step, which cancel it.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import uk.co.lorvinix.android.data.system.model.SystemModel

// Starts monitoring the system's update time when the lookup flow starts.
internal class LookupSystemFlowStartMonitoring(
    private val systemUpdateTimeMonitoringJob: Ref.ObjectRef<Job?>,
    private val repository: SystemRepository,
    private val system: SystemModel
) {
    suspend operator fun invoke(flowCollector: FlowCollector<*>) {
        systemUpdateTimeMonitoringJob.element = repository.getSystemUpdateTimeMonitoringFlow(system).launchIn(
            repository.systemUpdateScope
        )
    }
}
