/*
 * Room converters storing an AeroWinOperatingPhase as its Int key.
 */
package uk.co.lorvinix.android.data.boiler.model

import androidx.room.TypeConverter

class AeroWinOperatingPhaseConverter {
    @TypeConverter
    fun fromType(value: AeroWinOperatingPhase?): Int? = value?.key

    /**
     * A null phase is stored as NULL but reads back as unknown, so it does not round-trip.
     */
    @TypeConverter
    fun toType(value: Int?): AeroWinOperatingPhase = AeroWinOperatingPhase.parse(value)
}
