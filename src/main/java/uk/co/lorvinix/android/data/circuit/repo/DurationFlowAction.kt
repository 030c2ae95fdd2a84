package uk.co.lorvinix.android.data.circuit.repo

import org.threeten.bp.Duration
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

/**
 * Sets the circuit's custom duration from duration.seconds on each payload; the circuit is not saved here.
 */
internal class DurationFlowAction(
    private val circuit: Circuit,
    private val duration: Duration
) {
    operator fun invoke(payload: OidPayloadModel) {
        circuit.setCustomDuration(duration.seconds)
    }
}
