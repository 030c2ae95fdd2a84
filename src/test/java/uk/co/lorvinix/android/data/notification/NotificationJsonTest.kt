/*
 * Decodes a notifications list through Moshi, with ZonedDateTimeAdapter added for date fields, and
 * checks which defaults an entry gets when it leaves fields out.
 */
package uk.co.lorvinix.android.data.notification

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.lorvinix.android.data.notification.model.NotificationType
import uk.co.lorvinix.android.data.notification.model.NotificationsResponse
import uk.co.lorvinix.android.net.ZonedDateTimeAdapter

class NotificationJsonTest {
    private val adapter = Moshi.Builder().add(ZonedDateTimeAdapter()).build().adapter(NotificationsResponse::class.java)

    @Test
    fun absentSeenAndAlarmTakeTheirDefaults() {
        // The entry has no seen or alarm key and no creation time, and it has an unknown extra key
        // that must be skipped. Its type's wire name, InfoNotification, decodes to
        // NotificationType.Info.
        val json = """{"notifications":[
            {"id":"n2","type":"InfoNotification","system_id":null,"title":null,"body":null,"instructions":null,"extra":1}
        ]}"""
        val info = adapter.fromJson(json)!!.notifications.single()

        assertEquals(NotificationType.Info, info.type)
        assertNull(info.alarm)
        assertNull(info.createdAt)
        assertFalse(info.seen)
    }
}
