/*
 * Turns any failure into a single false emitted downstream, ignoring the cause itself.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector

internal class ReadTempFlowErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        cause: Throwable,
    ) {
        collector.emit(false)
    }
}
