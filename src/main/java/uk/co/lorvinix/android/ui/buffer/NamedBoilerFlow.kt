/*
 * Passes named boilers on unchanged and emits null for each boiler with a blank name, through
 * NamedBoilerCollector.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.boiler.model.Boiler

class NamedBoilerFlow constructor(
    private val upstream: Flow<Boiler>,
) : Flow<Boiler?> {
    override suspend fun collect(collector: FlowCollector<Boiler?>) {
        upstream.collect(
            NamedBoilerCollector(collector)
        )
    }
}
