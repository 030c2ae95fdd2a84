/*
 * Final step of a combined partial refresh: logs completion, asks the repository to schedule
 * partial refresh jobs for current systems, then emits Unit.
 */
package uk.co.lorvinix.android.data.system.repo

import timber.log.Timber

import kotlinx.coroutines.flow.FlowCollector

class PartialRefreshCollector(private val repository: SystemRepository) {
    suspend operator fun invoke(collector: FlowCollector<Unit>, values: Array<Boolean>) {
        Timber.tag("component_update-system").d(" partial update done")
        repository.schedulePartialRefreshJobForCurrentSystems()
        collector.emit(Unit)
    }
}
