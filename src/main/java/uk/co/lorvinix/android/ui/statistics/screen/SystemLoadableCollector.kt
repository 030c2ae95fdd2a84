/*
 * Tags every Loadable it receives with the fixed system given at construction, and emits the pair
 * downstream in arrival order.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.flow.FlowCollector
import tariff.Loadable
import uk.co.lorvinix.android.data.system.model.SystemModel

class SystemLoadableCollector(
    private val downstream: FlowCollector<Pair<SystemModel, Loadable<*>>>,
    private val system: SystemModel,
) : FlowCollector<Loadable<*>> {
    override suspend fun emit(
        value: Loadable<*>,
    ) {
        downstream
            .emit(
                value = system to value,
            )
    }
}
