package uk.co.lorvinix.android.ui.actuator_tests.details

import kotlinx.coroutines.flow.FlowCollector

/**
 * Swallows every cause and emits nothing to the collector.
 */
class TestDetailViewModelErrorHandler<T> : suspend (FlowCollector<T>, Throwable) -> Unit{
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable) {
        // Errors of the flow are ignored.
    }
}
