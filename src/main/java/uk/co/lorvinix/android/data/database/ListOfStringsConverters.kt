package uk.co.lorvinix.android.data.database

import androidx.room.TypeConverter
import json.JsonMapper
import jsontype.TypeCapture

class ListOfStringsConverters {
    
    @TypeConverter
    fun fromList(list: List<String>?): String? {
        val mapper = JsonMapper()
        return list?.let { mapper.toJson(it) }
    }
    
    @TypeConverter
    fun fromString(value: String?): List<String>? {
        if (value == null) {
            return null
        }
        // TypeCapture keeps the List<String> type argument, which erasure would otherwise lose at
        // runtime.
        val listType = object : TypeCapture<List<String>>() {}.type
        return JsonMapper().fromJson<List<String>>(value, listType)
    }
}
