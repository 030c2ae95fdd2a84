/*
 * Lets Room store NotificationType as its constant name and read it back. A stored string that
 * matches no constant makes valueOf throw.
 */
package uk.co.lorvinix.android.data.database

import androidx.room.TypeConverter
import uk.co.lorvinix.android.data.notification.model.NotificationType

class NotificationTypeConverters {
    @TypeConverter
    fun fromNotificationType(value: NotificationType) = value.name

    @TypeConverter
    fun toNotificationType(value: String) = NotificationType.valueOf(value)
}
