/*
 * Lets Room store a ProgramType as its key and read it back; null and unmatched strings read back
 * as unknown.
 */
package uk.co.lorvinix.android.data.types

import androidx.room.TypeConverter

class ProgramTypeConverter {

  @TypeConverter
  fun fromType(value: ProgramType?): String? {
    return value?.key
  }

  @TypeConverter
  fun toType(value: String?): ProgramType? {
    return ProgramType.values().find {
      it.key == value
    } ?: let {
      return ProgramType.unknown
    }
  }

}
