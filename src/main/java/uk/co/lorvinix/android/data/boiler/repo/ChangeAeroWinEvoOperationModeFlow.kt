/*
 * Wraps an upstream payload flow as a cold Boolean flow. Each collection builds a
 * ChangeAeroWinEvoOperationModeCollector with the boiler, mode, repository, holiday flag and
 * system, and collects the upstream through it. Every payload then becomes a stored mode change
 * and a true emission.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingMode
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.OidPayloadModel

class ChangeAeroWinEvoOperationModeFlow(
    private val upstream: Flow<OidPayloadModel>,
    private val boiler: Boiler,
    private val operatingMode: AeroWinEvoOperatingMode,
    private val repository: BoilerRepository,
    private val wasHoliday: Boolean,
    private val system: SystemModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The system is passed on only for the holiday date write, which runs when wasHoliday is
        // true.
        upstream.collect(
            ChangeAeroWinEvoOperationModeCollector<OidPayloadModel>(
                collector,
                boiler,
                operatingMode,
                repository,
                wasHoliday,
                system
            )
        )
    }

}
