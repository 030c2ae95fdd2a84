/*
 * Room converter persisting diagrams as an integer.
 */
package uk.co.lorvinix.android.data.solar.model

import androidx.room.TypeConverter

class SolarHydraulicDiagramConverter {
    @TypeConverter
    fun fromType(value : SolarHydraulicDiagram?) : Int? {
        // Writes only the first key, so a diagram parsed from 3 is saved back as 1.
        return value?.keys?.first()
    }

    @TypeConverter
    fun toType(value : Int?) : SolarHydraulicDiagram {
        return SolarHydraulicDiagram.parse(value)
    }
}
