package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.database.Payload

/**
 * Each collection collects source once, passing its values through a new IgnitionCancelledCollector.
 */
class ReloadOidsMapFlow(
    private val source: Flow<Payload<*>>
): Flow<Payload<BoilerExtraActionPayload>> {

	override suspend fun collect(collector: FlowCollector<Payload<BoilerExtraActionPayload>>) {
		source.collect(IgnitionCancelledCollector(collector))
	}
}
