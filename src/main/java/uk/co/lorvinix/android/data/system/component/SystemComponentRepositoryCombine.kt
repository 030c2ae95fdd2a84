package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.toList

// Collects every value of all flows (at most two running at once) and emits the transformed result.
private suspend inline fun <reified T, R> FlowCollector<R>.combineFlows(
    flows: Iterable<Flow<T?>>,
    crossinline transform: suspend (Array<T?>) -> R
) {
    // Values arrive in completion order, not flow order, so an array index need not match its
    // flow; no flows gives an empty array.
    val items: Array<T?> = flows.asFlow().flattenMerge(2).toList().toTypedArray()
    emit(transform(items))
}
