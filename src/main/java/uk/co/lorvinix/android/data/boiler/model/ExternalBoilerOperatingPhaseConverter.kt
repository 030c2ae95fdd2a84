/*
 * Room type converter that stores ExternalBoilerOperatingPhase as its key. On reading, null or
 * unmatched integers become unknown rather than null.
 */
package uk.co.lorvinix.android.data.boiler.model

import androidx.room.TypeConverter

class ExternalBoilerOperatingPhaseConverter {
    @TypeConverter
    fun fromType(value: ExternalBoilerOperatingPhase?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): ExternalBoilerOperatingPhase = ExternalBoilerOperatingPhase.parse(value)
}
