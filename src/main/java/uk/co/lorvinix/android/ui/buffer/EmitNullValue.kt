package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector

// A failing boiler flow yields null, which is filtered out when combining
internal val emitNullValue:
        suspend FlowCollector<BufferBoilerItemData?>.(t: Throwable) -> Unit =
    { emit(value = null) }
