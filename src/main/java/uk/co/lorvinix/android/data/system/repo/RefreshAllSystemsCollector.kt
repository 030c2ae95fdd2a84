package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

// Replaces each emitted value with the systems currently stored locally.
class RefreshAllSystemsCollector(
    private val downstream: FlowCollector<Any?>,
    private val repository: SystemRepository
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The emitted value is ignored, and if the store emits nothing, an empty list is passed
        // on.
        val refreshed = repository.local.getAll().firstOrNull() ?: emptyList()
        downstream.emit(refreshed)
    }
}
