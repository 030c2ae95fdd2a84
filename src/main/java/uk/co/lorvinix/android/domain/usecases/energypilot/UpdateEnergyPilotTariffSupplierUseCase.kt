/*
 * Reads a system once and asks the energy pilot repository to set its tariff supplier.
 */
package uk.co.lorvinix.android.domain.usecases.energypilot

import uk.co.lorvinix.android.data.energypilot.repo.EnergyPilotRepository
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class UpdateEnergyPilotTariffSupplierUseCase(
    private val systemRepository: SystemRepository,
    private val energyPilotRepository: EnergyPilotRepository,
) {

    suspend operator fun invoke(systemId: String, supplier: String) {
        // If no system is found, requireNotNull throws IllegalArgumentException and the supplier
        // update is never attempted.
        val system = requireNotNull(systemRepository.getFullSystemOnce(systemId))
        energyPilotRepository.updateSupplierDetails(system, supplier)
    }
}
