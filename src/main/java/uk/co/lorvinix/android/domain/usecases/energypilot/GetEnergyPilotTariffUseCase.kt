/*
 * Streams the current electricity tariff for one system, switching the repository tariff stream on
 * or off as the system's tariff-loading flag changes. It watches the full system stream, filters
 * it down to flag changes, and maps each one to either the repository flow or a single null.
 */
package uk.co.lorvinix.android.domain.usecases.energypilot

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import uk.co.lorvinix.android.data.energypilot.repo.EnergyPilotRepository
import uk.co.lorvinix.android.data.energypilot.repo.shouldLoadElectricityTariffs
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class GetEnergyPilotTariffUseCase(
    private val systemRepository: SystemRepository,
    private val energyPilotRepository: EnergyPilotRepository,
) {

    /**
     * Comparing only the flag means the system handed to getTariff is the first one seen with that
     * flag value. If the flag stays true while other fields change, the tariff is not refetched.
     */
    operator fun invoke(systemId: String, cached: Boolean = true) =
        systemRepository.getFullSystem(systemId)
            // Only react when the tariff-loading flag changes
            .distinctUntilChanged { left, right ->
                left.shouldLoadElectricityTariffs == right.shouldLoadElectricityTariffs
            }
            .flatMapLatest { system ->
                if (system.shouldLoadElectricityTariffs) {
                    energyPilotRepository.getTariff(system, cached = cached)
                } else {
                    // A single null gives collectors a value when tariffs should not load. Because
                    // of flatMapLatest, any earlier tariff flow is also cancelled when the flag
                    // flips from true to false.
                    flowOf(null)
                }
            }
}
