/*
 * Lets Room store a Program column as a JSON string via Moshi, passing null through unchanged in
 * both directions.
 */
package uk.co.lorvinix.android.data.circuit.model

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi

class ProgramConverter {

    private val adapter = Moshi.Builder().build().adapter(Program::class.java)

    @TypeConverter
    fun fromType(value: Program?): String? {
        return if (value != null) {
            adapter.toJson(value)
        } else null
    }

    @TypeConverter
    fun toType(value: String?): Program? {
        return if (value != null) {
            // Malformed JSON makes Moshi throw here instead of returning null.
            adapter.fromJson(value)
        } else null
    }

}
