/*
 * Room type converter that stores an EnergyPilotOperatingMode as its integer key and rebuilds it
 * through the enum's parse function.
 */
package uk.co.lorvinix.android.data.boiler.model

import androidx.room.TypeConverter

class EnergyPilotOperatingModeConverter {
    @TypeConverter
    fun fromType(value: EnergyPilotOperatingMode?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): EnergyPilotOperatingMode? = EnergyPilotOperatingMode.parse(value)
}
