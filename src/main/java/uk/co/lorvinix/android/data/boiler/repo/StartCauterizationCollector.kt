package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream value becomes one Unit downstream; the value itself is not read.
 */
class StartCauterizationCollector(private val collector: FlowCollector<Unit>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(Unit)
    }
}
