package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector

// Logs errors of the current full system flow without emitting anything.
@Suppress("UNCHECKED_CAST")
internal class SystemRepositoryGetCurrentFullSystemCatch : suspend (FlowCollector<FullSystem?>, Throwable) -> Unit {

    /**
     * The throwable is never rethrown, so this handler itself does not pass the error on.
     */
    override suspend operator fun invoke(
        `$this$flowOf`: FlowCollector<FullSystem?>,
        it: Throwable,
    ) {
        unnamed.b.b.b(it, "Error getting full system")
    }

}
