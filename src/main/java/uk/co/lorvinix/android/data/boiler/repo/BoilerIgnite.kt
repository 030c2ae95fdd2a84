/*
 * Picks an ignite URL from the system's base URL and sends it as a PUT request through the API set
 * up for that system. The response payload is then emitted to the caller's collector.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseUrls

suspend fun BoilerRepository.boilerIgnite(
    collector: FlowCollector<OidPayloadModel>,
    now: Boolean,
    system: SystemModel
) {
    // A true now selects the immediate ignite endpoint, and false selects the automatic one.
    val url = if (now) BaseUrls.boilerIgniteNow(system.systemUrl) else BaseUrls.boilerIgniteAutomatic(system.systemUrl)
    val resp = SystemModelNetworkHelper.getAndInitApi(system).callPut(url)
    collector.emit(resp)
}
