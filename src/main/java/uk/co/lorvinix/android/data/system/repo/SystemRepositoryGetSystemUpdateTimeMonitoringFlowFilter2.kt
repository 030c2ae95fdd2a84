/*
 * Wraps a Boolean flow so collectors see only its true values.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SystemRepositoryGetSystemUpdateTimeMonitoringFlowFilter2(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a new upstream collection through a fresh filtering collector.
        upstream.collect(SystemRepositoryGetSystemUpdateTimeMonitoringFlowFilter2Collector(collector))
    }
}
