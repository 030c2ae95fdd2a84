/*
 * Forwards the repository's full-system flow for an id into a given collector.
 */
package uk.co.lorvinix.android.data.system.repo

import java.util.NoSuchElementException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.lorvinix.android.data.system.model.SystemModel

@Suppress("UNCHECKED_CAST")
class EmitFullSystemForId(
    private val repository: SystemRepository,
) : suspend (FlowCollector<SystemModel?>, String?) -> Unit {

    /**
     * A null id throws NoSuchElementException before any repository call; otherwise each
     * repository value is forwarded until that flow completes.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<SystemModel?>,
        systemId: String?,
    ) = collector.emitAll(repository.getFullSystem(systemId ?: throw NoSuchElementException("No such system")))
}
