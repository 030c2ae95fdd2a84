package uk.co.lorvinix.android.data.database

import androidx.room.TypeConverter
import uk.co.lorvinix.android.data.device.model.DevicePlatform

/**
 * Type converters for Room database to persist [DevicePlatform] enum values.
 * 
 * Provides bidirectional conversion between DevicePlatform enum and String
 * representation for database storage and retrieval.
 */
class DevicePlatformConverters {
    
    /**
     * Converts a DevicePlatform enum value to its String representation for database storage.
     * 
     * @param value The DevicePlatform enum value to convert
     * @return String representation of the enum value's name
     */
    @TypeConverter
    fun fromDevicePlatform(value: DevicePlatform): String {
        // The enum name is stored, so renaming a DevicePlatform constant makes existing rows fail
        // to load.
        return value.name
    }
    
    /**
     * Converts a String representation from the database back to a DevicePlatform enum.
     * 
     * @param value The String representation of the enum name
     * @return The corresponding DevicePlatform enum value
     * @throws IllegalArgumentException if value is not a valid DevicePlatform name
     */
    @TypeConverter
    fun toDevicePlatform(value: String): DevicePlatform {
        // The match is exact and case-sensitive. Stored text that no longer names a constant
        // throws instead of yielding a default.
        return DevicePlatform.valueOf(value)
    }
}
