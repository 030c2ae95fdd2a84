package uk.co.lorvinix.android.ui.notification

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.MainViewModel
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.dashboard.idle
import uk.co.lorvinix.android.ui.dashboard.koin
import uk.co.lorvinix.android.ui.dashboard.startDemo

/** §12 in demo mode: the list, then leaving the screen marks it seen and the bell badge drops to 0. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    @Test
    fun theDemoNotificationIsListedAndMarkingItSeenClearsTheBadge() {
        startDemo()
        val badge = koin<MainViewModel>().getNumOfNotificationsLiveData()
        assertEquals(1, badge.awaitValue { it.isSuccess }.getOrNull())

        val vm = koin<NotificationsViewModel>()
        val items = vm.notificationsLiveData.awaitValue { it is Payload.Success }.data!!
        val item = items.single() as NotificationItemData
        // two demo systems: the title names the system
        assertTrue(item.title.toString().startsWith("Demo house\n"))

        idle(2) // the demo fetches the list behind the badge; its write must not follow the mark
        vm.markNotificationsAsSeen()
        assertEquals(0, badge.awaitValue { it.getOrNull() == 0 }.getOrNull())
    }
}
