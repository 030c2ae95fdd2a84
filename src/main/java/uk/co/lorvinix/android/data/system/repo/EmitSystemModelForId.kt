package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.flowOf
import uk.co.lorvinix.android.data.system.model.SystemModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("UNCHECKED_CAST")
class EmitSystemModelForId(
    private val repository: SystemRepository,
) : suspend (FlowCollector<SystemModel?>, String?) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<SystemModel?>,
        systemId: String?,
    ) {
        // A null id uses flowOf(null) instead of a local lookup, so getOnlySystemMaybe never
        // receives null.
        collector.emitAll(if ((systemId == null)) flowOf(null) else repository.local.getOnlySystemMaybe(systemId))
    }
}
