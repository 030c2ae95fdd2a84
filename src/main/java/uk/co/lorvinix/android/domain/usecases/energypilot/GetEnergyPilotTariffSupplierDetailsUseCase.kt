/*
 * Streams supplier details for one system by mapping the full system stream onto the repository's
 * supplier-details flow.
 */
package uk.co.lorvinix.android.domain.usecases.energypilot

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import uk.co.lorvinix.android.data.energypilot.repo.EnergyPilotRepository
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class GetEnergyPilotTariffSupplierDetailsUseCase(
    private val systemRepository: SystemRepository,
    private val energyPilotRepository: EnergyPilotRepository,
) {

    operator fun invoke(systemId: String, cached: Boolean = true) =
        systemRepository.getFullSystem(systemId)
            // Only react when the system itself changes
            .distinctUntilChanged { old, new -> old.id == new.id }
            .flatMapLatest { system ->
                energyPilotRepository.getSupplierDetails(system, cached)
            }
}
