/*
 * Suspending function object that nests a time-and-operating-mode Pair with a
 * circuit-list-and-flag Pair; the result is typed Any?, so callers must cast it back.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingMode

/**
 * Combines both values into a [Pair].
 */
internal object EnergyPilotViewModelSubscribeToComponents3 :
    suspend (Pair<LocalDateTime, out EnergyPilotOperatingMode>, Pair<out List<EnergyPilotCircuit>, Boolean>) -> Any? {
    /**
     * Nothing here suspends, and the first argument becomes the outer Pair's first element.
     */
    override suspend operator fun invoke(
        pair: Pair<LocalDateTime, out EnergyPilotOperatingMode>,
        pair1: Pair<out List<EnergyPilotCircuit>, Boolean>
    ): Any? = Pair(pair, pair1)
}
