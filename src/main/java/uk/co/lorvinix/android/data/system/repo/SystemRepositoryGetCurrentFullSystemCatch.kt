package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import uk.co.lorvinix.android.data.system.model.SystemModel

// Logs errors of the current full system flow without emitting anything.
@Suppress("UNCHECKED_CAST")
internal class SystemRepositoryGetCurrentFullSystemCatch : suspend (FlowCollector<SystemModel?>, Throwable) -> Unit {

    /**
     * The throwable is never rethrown, so this handler itself does not pass the error on.
     */
    override suspend operator fun invoke(
        `$this$flowOf`: FlowCollector<SystemModel?>,
        it: Throwable,
    ) {
        Timber.e(it, "Error getting full system")
    }

}
