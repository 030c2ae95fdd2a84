package uk.co.lorvinix.android.ui.buffer

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.onStart
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData

suspend fun LiveDataScope<Payload<BufferExtraActionPayload>>.loadBufferOperationMode(button: MainProgressButtonData?, model: BufferDetailViewModel) {
    // Only the operation mode button triggers a read of the buffer's operation modes
    if (button?.id != model.keyBufferOperationMode) {
        return
    }

    // Emitted first so progress shows while the read below suspends.
    emit(Payload.Loading)

    // Requires systemModel and buffer to be non-null; either null throws here.
    val rawData = model.repo.readAndSaveOid(model.systemModel!!, model.buffer!!, Oids.bufferOperationMode, false)

    val operationMode = OperationModesFlow(rawData, model)

    // onStart emits Loading again whenever the mapped flow is collected anew.
    emitSource(operationMode.onStart { emit(Payload.Loading) }.asLiveData())
}
