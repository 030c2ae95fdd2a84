/*
 * Room type converters that store a nullable list of strings as one JSON text column using Gson,
 * and parse it back into a list; null passes through unchanged in both directions.
 */
package uk.co.lorvinix.android.data.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListOfStringsConverters {
    
    @TypeConverter
    fun fromList(list: List<String>?): String? {
        val mapper = Gson()
        // A null list stays null, so the column holds NULL rather than JSON text.
        return list?.let { mapper.toJson(it) }
    }
    
    @TypeConverter
    fun fromString(value: String?): List<String>? {
        if (value == null) {
            return null
        }
        // TypeToken keeps the List<String> type argument, which erasure would otherwise lose at
        // runtime.
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson<List<String>>(value, listType)
    }
}
