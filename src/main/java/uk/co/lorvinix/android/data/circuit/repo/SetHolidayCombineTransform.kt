package uk.co.lorvinix.android.data.circuit.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

// Error only when every upstream failed; otherwise reports whether all upstreams succeeded.
internal suspend fun FlowCollector<Payload<Boolean>>.setHolidayCombineTransform(
    payloads: Array<out Payload<*>?>,
) {
    // An empty array makes all() true, so it emits Error rather than Success(true).
    val allError = payloads.all { it is Payload.Error }
    if (allError) {
        emit(Payload.Error(Exception("Error altering circuit")))
    } else {
        // Loading or null entries give Success(false).
        val allSuccess = payloads.all { it is Payload.Success<*> }
        emit(Payload.Success(allSuccess))
    }
}
