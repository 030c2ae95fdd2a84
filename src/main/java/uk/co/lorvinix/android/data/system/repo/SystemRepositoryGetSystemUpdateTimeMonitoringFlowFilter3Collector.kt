/*
 * Forwards true values downstream and silently drops false ones.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SystemRepositoryGetSystemUpdateTimeMonitoringFlowFilter3Collector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Non-Boolean values, including null, fail this cast.
        if (value as Boolean) return downstream.emit(value)
    }
}
