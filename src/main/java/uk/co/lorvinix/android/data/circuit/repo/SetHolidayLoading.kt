/*
 * Emits Payload.Loading once to the receiving collector, carrying no value.
 */
package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

internal suspend fun FlowCollector<Payload<*>>.emitHolidayLoading() {
    emit(Payload.Loading)
}
