/*
 * Room converters that store the variant's mode as its ordinal. A null column reads back as
 * standby, not as null.
 */
package uk.co.lorvinix.android.data.hotwater.model

import androidx.room.TypeConverter

class HotWaterOperationSelectionConverter {
    @TypeConverter
    fun fromType(value: HotWaterOperationSelectionAeroWinEvo?): Int? = value?.key

    @TypeConverter
    fun toType(value: Int?): HotWaterOperationSelectionAeroWinEvo? = HotWaterOperationSelectionAeroWinEvo.parse(value)
}
