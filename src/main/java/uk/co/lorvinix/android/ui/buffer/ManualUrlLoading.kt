/*
 * A collector block that emits a single Payload.Loading value and nothing else.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

internal val manualUrlLoading: suspend FlowCollector<Payload<String>>.() -> Unit = { emit(
    value = Payload.Loading
) }
