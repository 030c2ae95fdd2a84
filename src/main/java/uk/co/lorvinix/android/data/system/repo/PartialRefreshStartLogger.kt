package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector
import unnamed.LogHolder
import unnamed.LoggerRegistry

class PartialRefreshStartLogger {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        // Sets the same tag on every registered logger as PartialRefreshCollector, before logging.
        LoggerRegistry.loggers.toTypedArray().forEach { it.tag.set("component_update-system") }
        LogHolder.log(null, " start partial system update")
    }
}
