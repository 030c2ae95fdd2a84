/*
 * Finds the electricity tariff in force at a fixed date-time from a tariff list that is supplied
 * when the function is invoked. Index 0 uses the repository's cached-list lookup, and any other
 * index delegates to ElectricityTariffsState.findCurrentTariff.
 */
package uk.co.lorvinix.android.data.energypilot.repo;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;

import tariff.Loadable;

import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.ElectricityTariffsState;

public final class TariffListByTimeFunction implements Function1 {
    // Selects which function body this instance runs
    public final int $caseIndex;
    public final LocalDateTime dateTime;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$caseIndex) {
            case 0:
                // Wraps the list in a new cache entry stamped with Instant.now() only to reuse its
                // getTariffFor lookup, and getOrNull turns a failed lookup into null.
                return new EnergyPilotRepository.CachedElectricityTariffLists(new Loadable.Value((List) obj), Instant.now()).getTariffFor(this.dateTime).getOrNull();
            default:
                return ElectricityTariffsState.findCurrentTariff(this.dateTime, (List) obj);
        }
    }

    public TariffListByTimeFunction(LocalDateTime localDateTime, int i) {
        this.$caseIndex = i;
        this.dateTime = localDateTime;
    }
}
