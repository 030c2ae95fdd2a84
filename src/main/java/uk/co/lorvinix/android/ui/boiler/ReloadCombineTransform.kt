package uk.co.lorvinix.android.ui.boiler

import kotlinx.coroutines.flow.FlowCollector

/**
 * An empty array emits true, because all() holds when there are no elements.
 */
suspend fun FlowCollector<Boolean>.reloadCombineTransform(values: Array<Boolean>) {
	// True only when every combined value is true
	val isReload = values.all { it }
	emit(isReload)
}
