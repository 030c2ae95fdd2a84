/*
 * Fetches levels from a URL through the system's API, records each one for the item, logs how many
 * arrived and emits the whole list.
 */
package uk.co.lorvinix.android.data.system.component

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.di.SystemModelNetworkHelper

private suspend fun <T : ISystemComponent> SystemComponentRepository<T>.loadLevelsBlock(
    collector: FlowCollector<List<OidPayloadModel>?>,
    system: SystemModel,
    url: String,
    item: T
) {
    val result = SystemModelNetworkHelper
        .getAndInitApi(system)
        .level(url)

    logEvent("levels", item, " - got ${result.size}")

    result.forEach {
        setResult(system, item, it)
    }

    // This emit happens only after every result has been stored.
    collector.emit(result)
}
