/*
 * An error handler that wraps the thrown exception in Payload.Error and emits it downstream.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

internal val manualUrlError: suspend FlowCollector<Payload<String>>.(t: Throwable) -> Unit = { emit(
    value = Payload.Error(it)
) }
