/*
 * Turns each upstream value into a success payload that lists operation modes. Each enum value is
 * parsed as an integer mode, and the view model builds the list from those modes.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.buffer.model.BufferOperationMode
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.types.OidPayloadModel

class OperationModesCollector constructor(
    private val collector: FlowCollector<Payload<BufferExtraActionPayload>>,
    private val model: BufferDetailViewModel,
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This unchecked cast throws ClassCastException for null or any other type.
        val payload = value as OidPayloadModel
        val operationModes = payload.enumValues
            .map { BufferOperationMode.parse(it.toInt()) }
        collector.emit(
            Payload.Success(
                BufferExtraActionPayload.OperationModes(
                    list = model.operationModeList(operationModes)
                )
            )
        )
    }
}
