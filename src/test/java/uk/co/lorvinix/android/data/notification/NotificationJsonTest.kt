package uk.co.lorvinix.android.data.notification

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.lorvinix.android.data.notification.model.NotificationType
import uk.co.lorvinix.android.data.notification.model.NotificationsResponse
import uk.co.lorvinix.android.net.ZonedDateTimeAdapter

class NotificationJsonTest {
    private val adapter = Moshi.Builder().add(ZonedDateTimeAdapter()).build().adapter(NotificationsResponse::class.java)

    @Test
    fun absentSeenAndAlarmTakeTheirDefaultsAndAnAlarmIsRead() {
        val json = """{"notifications":[
            {"id":"n1","type":"AlarmNotification","system_id":"s1","title":"t","body":"b","instructions":null,
             "alarm":{"node_id":3,"error_code":"42","error_message":"m"},"seen":true,"extra":1},
            {"id":"n2","type":"InfoNotification","system_id":null,"title":null,"body":null,"instructions":null}
        ]}"""
        val (alarm, info) = adapter.fromJson(json)!!.notifications

        assertEquals(NotificationType.Alarm, alarm.type)
        assertEquals(3, alarm.alarm?.nodeId)
        assertEquals("42", alarm.alarm?.errorCode)
        assertTrue(alarm.seen)

        assertEquals(NotificationType.Info, info.type)
        assertNull(info.alarm)
        assertNull(info.createdAt)
        assertFalse(info.seen)
    }
}
