/*
 * Enumerates general operation modes whose stored key is their enum position, gives each a display
 * string, and parses keys back into modes or null.
 */
package uk.co.lorvinix.android.data.buffer.model

import uk.co.lorvinix.android.R

/**
 * Because key is the ordinal, inserting, removing or reordering entries shifts the integers of
 * later modes and misreads stored data; standby is 0 and buffer is 16.
 */
enum class OperationMode {
    standby,
    heating,
    sinking,
    water,
    ecoComfort,
    holiday,
    screed,
    frostProtection,
    standbyLimit,
    manual,
    test,
    sweeper,
    burnerOff,
    burnerOn,
    automatic,
    solidFuel,
    buffer;

    val key: Int
        get() = ordinal

    val nameRes: Int
        get() = when (this) {
            standby -> R.string.operation_mode_standby
            heating -> R.string.operation_mode_heating
            sinking -> R.string.operation_mode_sinking
            water -> R.string.operation_mode_water
            ecoComfort -> R.string.operation_mode_eco_comfort
            holiday -> R.string.operation_mode_holiday
            screed -> R.string.operation_mode_screed
            frostProtection -> R.string.operation_mode_frost_protection
            standbyLimit -> R.string.operation_mode_standby_limit
            manual -> R.string.operation_mode_manual
            test -> R.string.operation_mode_test
            sweeper -> R.string.operation_mode_sweeper
            burnerOff -> R.string.operation_mode_burner_off
            burnerOn -> R.string.operation_mode_burner_on
            // The last three modes take their strings from bo_-prefixed resources, unlike the
            // others.
            automatic -> R.string.bo_operation_mode_automatic
            solidFuel -> R.string.bo_operation_mode_solid_fuel
            buffer -> R.string.bo_operation_mode_buffer
        }

    companion object {
        /**
         * Returns null for a null key or one outside 0 to 16, such as 17; parse(1) gives heating.
         */
        fun parse(key: Int?): OperationMode? = OperationMode.entries.firstOrNull { it.key == key }
    }
}
