package uk.co.lorvinix.android.data.system.repo

import I2.t_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("UNCHECKED_CAST")
class SystemRepositoryGetCurrentSystemModelFlatMapLatest1(
    private val `$repository`: SystemRepository,
) : suspend (FlowCollector<SystemModelDbEntity?>, String?) -> Unit {

    override suspend operator fun invoke(
        `$this$flowOf`: FlowCollector<SystemModelDbEntity?>,
        it: String?,
    ) {
        // A null id uses t_2(3, null) instead of a local lookup, so getOnlySystemMaybe never
        // receives null.
        `$this$flowOf`.emitAll(if ((it == null)) t_2(3, null) as Flow<SystemModelDbEntity?> else `$repository`.local.getOnlySystemMaybe(it))
    }
}
