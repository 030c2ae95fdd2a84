/*
 * Program kinds a heating circuit can run, each keyed by its ordinal and carrying temperature
 * limits, a title, an icon and, for scheduled kinds, an Oids entry. parse and fromOid turn stored
 * integers or oid strings back into constants, and both fall back to undefined rather than null,
 * so callers always get a constant. Declaration order is part of the stored format: undefined is
 * ordinal 13, and reordering shifts every key after the change.
 */
package uk.co.lorvinix.android.data.circuit.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.types.Oids

enum class HeatingProgramType {
    standby,
    program1,
    program2,
    program3,
    heating,
    sinking,
    water,
    holiday,
    coolingAeroWinDeluxe,
    bufferTime,
    waterAeroWinEvo,
    heatingAeroWinEvo,
    coolingAeroWinEvo,
    undefined;

    /**
     * Seven kinds are editable, and standby, water, holiday, undefined and the three AeroWinEvo
     * kinds are not.
     */
    fun getCanEdit() = when (this) {
        program1, program2, program3, heating, sinking, coolingAeroWinDeluxe, bufferTime -> true
        else -> false
    }

    val key get() = ordinal

    /**
     * Upper bound is 75 for water, 90 for bufferTime and 30 for every other kind.
     */
    val maxTemperature: Float get() = when (this) {
        water -> 75f
        bufferTime -> 90f
        else -> 30f
    }
    /**
     * Lower bound is 0 for bufferTime and undefined and 10 otherwise, so water spans 10 to 75,
     * bufferTime 0 to 90 and undefined 0 to 30.
     */
    val minTemperature: Float get() = when (this) {
        bufferTime, undefined -> 0f
        else -> 10f
    }
    /**
     * Each default sits inside its kind's range: 42.5 for water, 45 for bufferTime and 20 for the
     * rest.
     */
    val newTemperature: Float get() = when (this) {
        water -> 42.5f
        bufferTime -> 45f
        else -> 20f
    }

    @get:StringRes
    val descriptionRes: Int
        get() = when (this) {
            standby -> R.string.operation_standby_title
            program1 -> R.string.operation_program_1_title
            program2 -> R.string.operation_program_2_title
            program3 -> R.string.operation_program_3_title
            heating -> R.string.operation_heating_title
            sinking -> R.string.operation_sinking_title
            water -> R.string.operation_water_title
            holiday -> R.string.operation_holiday_title
            coolingAeroWinDeluxe -> R.string.operation_cooling_title_aerowin_deluxe
            bufferTime -> R.string.settings_heating_systems_buffer_time
            waterAeroWinEvo -> R.string.operation_water_title_aerowin_evo
            heatingAeroWinEvo -> R.string.operation_heating_title_aerowin_evo
            coolingAeroWinEvo -> R.string.operation_cooling_title_aerowin_deluxe
            undefined -> R.string.settings_heating_systems_buffer_time
        }

    @get:DrawableRes
    val iconRes
        get() = when (this) {
            standby -> R.drawable.icon_heating_operation_standby
            program1 -> R.drawable.icon_heating_operation_1
            program2 -> R.drawable.icon_heating_operation_2
            program3 -> R.drawable.icon_heating_operation_3
            heating -> R.drawable.icon_heating_operation_manually
            sinking -> R.drawable.icon_heating_operation_sinking
            water -> R.drawable.icon_heating_operation_water
            holiday -> R.drawable.icon_heating_operation_holiday
            coolingAeroWinDeluxe -> R.drawable.icon_heating_operation_cooling
            bufferTime -> R.drawable.icon_heating_operation_buffer
            waterAeroWinEvo -> R.drawable.icon_heating_operation_water
            heatingAeroWinEvo -> R.drawable.icon_heating_operation_aerowin_evo
            coolingAeroWinEvo -> R.drawable.ic_cooling_aerowin_evo
            undefined -> R.drawable.icon_heating_operation_buffer
        }

    /**
     * Nine scheduled kinds map to an Oids entry, while standby, heating, sinking, holiday and
     * undefined return null, so callers must handle a missing oid.
     */
    fun getOid() = when (this) {
        program1 -> Oids.heatingProgram1
        program2 -> Oids.heatingProgram2
        program3 -> Oids.heatingProgram3
        water -> Oids.waterProgram
        coolingAeroWinDeluxe -> Oids.coolingProgramAeroWinDeluxe
        bufferTime -> Oids.bufferTimeProgram
        waterAeroWinEvo -> Oids.waterProgramAeroWinEvo
        heatingAeroWinEvo -> Oids.heatingProgramAeroWinEvo
        coolingAeroWinEvo -> Oids.coolingProgramAeroWinEvo
        else -> null
    }

    companion object {
        // Unknown or missing keys fall back to undefined
        fun parse(key: Int?) = entries.find { it.key == key } ?: undefined

        /**
         * Matches the key strings of six program oids in branch order, and any other string yields
         * undefined.
         */
        fun fromOid(oid: String) = when (oid) {
            Oids.heatingProgram1.key -> program1
            Oids.heatingProgram2.key -> program2
            Oids.heatingProgram3.key -> program3
            Oids.waterProgram.key -> water
            Oids.bufferTimeProgram.key -> bufferTime
            Oids.coolingProgramAeroWinDeluxe.key -> coolingAeroWinDeluxe
            else -> undefined
        }

        /**
         * All kinds except bufferTime in declaration order, which still includes standby, holiday
         * and undefined, for thirteen entries.
         */
        fun getHeatingCircuitProgramTypes() = values().toList()
            .filter { it != bufferTime }
    }
}
