package uk.co.lorvinix.android.data.system.repo

import java.util.NoSuchElementException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("UNCHECKED_CAST")
class SystemRepositoryGetCurrentFullSystemFlatMapLatest1(
    private val `$repository`: SystemRepository,
) : suspend (FlowCollector<FullSystem?>, String?) -> Unit {

    /**
     * A null system id throws NoSuchElementException before any repository call, so no full system
     * is emitted for it.
     */
    override suspend operator fun invoke(
        `$this$flowOf`: FlowCollector<FullSystem?>,
        it: String?,
    ) = `$this$flowOf`.emitAll(`$repository`.getFullSystem(it ?: throw NoSuchElementException("No such system")))
}
