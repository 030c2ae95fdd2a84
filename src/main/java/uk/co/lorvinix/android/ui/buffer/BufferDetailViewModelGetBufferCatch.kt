package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.utils.loge

/**
 * Logs a failure of the buffer flow and emits it as an error payload.
 */
internal class BufferDetailViewModelGetBufferCatch {
    /**
     * Logging comes first, so the failure is recorded even if emitting the error throws.
     */
    suspend fun <T> invoke(sender: FlowCollector<Payload.Error<T>>, it: Throwable) {
        loge(it)
        sender.emit(Payload.Error(it))
    }
}
