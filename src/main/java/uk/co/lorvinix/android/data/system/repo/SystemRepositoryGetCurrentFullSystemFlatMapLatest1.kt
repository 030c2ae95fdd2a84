package uk.co.lorvinix.android.data.system.repo

import java.util.NoSuchElementException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.lorvinix.android.data.system.model.SystemModel

@Suppress("UNCHECKED_CAST")
class SystemRepositoryGetCurrentFullSystemFlatMapLatest1(
    private val `$repository`: SystemRepository,
) : suspend (FlowCollector<SystemModel?>, String?) -> Unit {

    /**
     * A null system id throws NoSuchElementException before any repository call, so no full system
     * is emitted for it.
     */
    override suspend operator fun invoke(
        `$this$flowOf`: FlowCollector<SystemModel?>,
        it: String?,
    ) = `$this$flowOf`.emitAll(`$repository`.getFullSystem(it ?: throw NoSuchElementException("No such system")))
}
