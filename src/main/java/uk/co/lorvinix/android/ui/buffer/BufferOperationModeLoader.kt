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

    // Without systemModel or buffer there is nothing to read, so an error is emitted.
    val systemModel = model.systemModel
    val buffer = model.buffer
    if (systemModel == null || buffer == null) {
        emit(Payload.Error(NoSuchElementException("No data")))
        return
    }
    val rawData = model.repo.readAndSaveOid(systemModel, buffer, Oids.bufferOperationMode, false)

    val operationMode = OperationModesFlow(rawData, model)

    // onStart emits Loading again whenever the mapped flow is collected anew.
    emitSource(operationMode.onStart { emit(Payload.Loading) }.asLiveData())
}
