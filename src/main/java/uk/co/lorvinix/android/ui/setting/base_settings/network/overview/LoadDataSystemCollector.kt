/*
 * Receives SystemModel values and discards each one, forwarding a single Unit downstream so that
 * callers learn only that data arrived.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.network.overview

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.model.SystemModel

internal class LoadDataSystemCollector(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<SystemModel> {

    override suspend fun emit(value: SystemModel) {
        downstream.emit(Unit)
    }
}
