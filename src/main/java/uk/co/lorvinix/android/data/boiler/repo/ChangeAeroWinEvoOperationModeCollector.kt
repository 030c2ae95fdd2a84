/*
 * Handles each upstream payload by setting the Evo operating mode on the boiler and storing it. It
 * then optionally writes today's date as the holiday date, and finally emits true downstream. The
 * holiday write runs only when the caller marks that the boiler was on holiday.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingMode
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.utils.extensions.formattedForApiWrite

class ChangeAeroWinEvoOperationModeCollector<T> constructor(
    private val collector: FlowCollector<Boolean>,
    private val boiler: Boiler,
    private val operatingMode: AeroWinEvoOperatingMode,
    private val repository: BoilerRepository,
    private val wasHoliday: Boolean,
    private val system: SystemModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as OidPayloadModel)
        boiler.operatingModeAeroWinEvo = operatingMode
        repository.dao.createOrUpdate(boiler)
        // The holiday date write is awaited before true is emitted. A failure there therefore
        // stops the success signal, even though the mode is already saved.
        if (wasHoliday) {
            repository.writeValueOnce(system, boiler, Oids.dateHoliday, LocalDate.now().formattedForApiWrite())
        }
        collector.emit(true)
    }

}
