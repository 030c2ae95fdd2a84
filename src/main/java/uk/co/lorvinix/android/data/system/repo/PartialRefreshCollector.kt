package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector
import unnamed.LogHolder
import unnamed.LoggerRegistry

class PartialRefreshCollector(private val repository: SystemRepository) {
    /**
     * Runs on every combined emission, so each change reschedules the partial refresh job and
     * emits Unit.
     */
    suspend operator fun invoke(collector: FlowCollector<Unit>, values: Array<Boolean>) {
        LoggerRegistry.loggers.toTypedArray().forEach { it.tag.set("component_update-system") }
        LogHolder.log(null, " partial update done")
        repository.schedulePartialRefreshJobForCurrentSystems()
        collector.emit(Unit)
    }
}
