/*
 * A cold flow that pairs each Loadable from the upstream flow with one fixed system.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tariff.Loadable
import uk.co.lorvinix.android.data.system.model.SystemModel

class SystemLoadableFlow(
    private val upstream: Flow<Loadable<*>>,
    private val system: SystemModel,
) : Flow<Pair<SystemModel, Loadable<*>>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<SystemModel, Loadable<*>>>,
    ) {
        // Each collection subscribes to the upstream again through a fresh
        // SystemLoadableCollector, so the pairing adds no buffering or state between collections.
        upstream
            .collect(
                collector = SystemLoadableCollector(
                    downstream = collector,
                    system = system,
                ),
            )
    }
}
