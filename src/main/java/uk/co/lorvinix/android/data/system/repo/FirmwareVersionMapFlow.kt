/*
 * Turns a flow of nullable device info into a Unit flow that emits once per source item, nulls
 * included.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.base_settings.model.SystemDeviceInfo

class FirmwareVersionMapFlow(private val source: Flow<SystemDeviceInfo?>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) =
        source.collect(FirmwareVersionMapCollector(collector))
}
