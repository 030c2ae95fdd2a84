package uk.co.lorvinix.android.data.system.repo

import timber.log.Timber

import kotlinx.coroutines.flow.FlowCollector

class PartialRefreshStartLogger {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        // Logs under the same tag as PartialRefreshCollector.
        Timber.tag("component_update-system").d(" start partial system update")
    }
}
