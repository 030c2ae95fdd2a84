/*
 * Translates any payload state into the matching extra-action state and reports IgnitionCancelled
 * on success, whatever the success value held.
 */
package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

class IgnitionCancelledCollector(
    private val collector: FlowCollector<Payload<BoilerExtraActionPayload>>,
) : FlowCollector<Payload<*>> {
    override suspend fun emit(value: Payload<*>) {
        // Any state other than Success or Error becomes Loading, and an error's exception is
        // passed on unchanged.
        collector.emit(
            when (value) {
                is Payload.Success -> Payload.Success(BoilerExtraActionPayload.IgnitionCancelled)
                is Payload.Error -> Payload.Error(value.exception)
                else -> Payload.Loading
            },
        )
    }
}
