package uk.co.lorvinix.android.data.notification.model

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi

/**
 * Stores a notification's alarm in one TEXT column as its JSON; a null alarm is stored as NULL.
 */
class NotificationAlarmConverter {
    private val adapter = Moshi.Builder().build().adapter(NotificationAlarm::class.java)

    @TypeConverter
    fun fromType(value: NotificationAlarm?): String? = value?.let { adapter.toJson(it) }

    @TypeConverter
    fun toType(value: String?): NotificationAlarm? = value?.let { adapter.fromJson(it) }
}
