package uk.co.lorvinix.android.data.energypilot.repo

import uk.co.lorvinix.android.data.system.model.SystemModel

/**
 * True if any boiler needs tariffs. False when boilers is null or empty.
 */
val SystemModel.shouldLoadElectricityTariffs: Boolean
    get() {
        boilers?.forEach { boiler ->
            if (boiler.shouldLoadElectricityTariffs) return true
        }

        return false
    }
