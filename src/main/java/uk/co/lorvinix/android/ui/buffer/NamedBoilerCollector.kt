package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.boiler.model.Boiler

class NamedBoilerCollector constructor(
    private val collector: FlowCollector<Boiler?>,
): FlowCollector<Boiler> {
    // Boilers with a blank name are passed on as null.
    override suspend fun emit(value: Boiler) {
        collector.emit(
            if (value.name.isNotBlank()) {
                value
            } else {
                null
            }
        )
    }
}
