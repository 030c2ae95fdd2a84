package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import f9.combineInternal

/**
 * Combines the given flows and emits whether all of their latest values are true.
 */
class ReloadCombinedFlow(
		private val flowArray: Array<Flow<Boolean>>
): Flow<Boolean> {
	/**
	 * The factory is sized from the same flowArray, so each flow gets exactly one slot.
	 */
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		collector.combineInternal(
				flows = flowArray,
				arrayFactory = ReloadArrayFactory(flowArray),
				transform = ::reloadCombineTransform
		)
	}
}
