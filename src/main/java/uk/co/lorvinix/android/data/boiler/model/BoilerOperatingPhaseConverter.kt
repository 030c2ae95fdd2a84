/*
 * Room converters storing a BoilerOperatingPhase as its Int key.
 */
package uk.co.lorvinix.android.data.boiler.model

import androidx.room.TypeConverter

class BoilerOperatingPhaseConverter {
    @TypeConverter
    fun fromType(value: BoilerOperatingPhase?): Int? = value?.key

    /**
     * A null phase is stored as NULL but reads back as unknown, so it does not round-trip.
     */
    @TypeConverter
    fun toType(value: Int?): BoilerOperatingPhase = BoilerOperatingPhase.parse(value)
}
