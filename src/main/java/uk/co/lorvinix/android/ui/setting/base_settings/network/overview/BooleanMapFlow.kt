/*
 * Reduces a Boolean flow to one Unit per emitted value and discards whether it was true or false.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanMapFlow(
    private val upstream: Flow<Boolean>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = upstream.collect {
        collector.emit(Unit)
    }
}
