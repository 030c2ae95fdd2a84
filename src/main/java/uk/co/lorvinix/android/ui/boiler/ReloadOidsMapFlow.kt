package uk.co.lorvinix.android.ui.boiler

import e9.Flow
import e9.FlowCollector

/**
 * Each collection collects source once, passing its values through a new ReloadOidsMapCollector.
 */
class ReloadOidsMapFlow(
    private val source: Flow<Any?>
): Flow<Any?> {

	override suspend fun collect(collector: FlowCollector<Any?>) {
		source.collect(ReloadOidsMapCollector(delegate = collector))
	}
}
