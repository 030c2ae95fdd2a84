/*
 * Per-system combine step: logs a partial event for the system, then emits whether every combined
 * value is true.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.model.SystemModel

class PartialRefreshSystemCollector(
    private val repository: SystemRepository,
    private val system: SystemModel
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, values: Array<Boolean>) {
        repository.logEvent(" partial", system)
        // An empty array yields true.
        collector.emit(values.all { it })
    }
}
