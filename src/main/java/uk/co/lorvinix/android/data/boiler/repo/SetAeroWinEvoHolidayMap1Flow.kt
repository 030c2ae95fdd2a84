/*
 * Presents a payload flow as a Boolean flow that routes every item through
 * SetAeroWinEvoHolidayMap1Collector, sharing one boiler and repository.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.types.OidPayloadModel

class SetAeroWinEvoHolidayMap1Flow(
    private val flow: Flow<OidPayloadModel>,
    private val boiler: Boiler,
    private val repository: BoilerRepository
) : Flow<Boolean> {
    /**
     * Each collect call collects the source afresh, so the holiday update and save repeat per
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            SetAeroWinEvoHolidayMap1Collector(
                collector,
                boiler,
                repository
            )
        )
    }
}
