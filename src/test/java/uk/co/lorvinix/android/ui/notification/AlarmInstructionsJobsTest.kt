package uk.co.lorvinix.android.ui.notification

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.server

/** §12 against the stand-in server: a boiler alarm in the list, its instruction screen and the manual. */
@RunWith(RobolectricTestRunner::class)
class AlarmInstructionsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    @Test
    fun anAlarmOpensItsInstructionsAndTheManual() {
        ControllerSession.componentPages() // the boiler is known, so the alarm names it
        server.state().raiseAlarm(ControllerSession.system.id(), 1, "12", "Flue gas sensor", "The sensor reads no value.")
        val list = koin.get<NotificationsViewModel>()
        val item = await {
            list.notificationsLiveData.awaitValue { it is Payload.Success }.data!!
                .map { it as NotificationItemData }.firstOrNull { it.title == "Flue gas sensor" && it.boiler != null }
        }

        val vm = koin.get<NotificationInstructionsViewModel>()
        val shown = vm.getAlarmData(NotificationInstructionFragmentArgs(item.id)).awaitValue { true }
        assertEquals("Flue gas sensor", shown.notification.title)
        assertEquals("The sensor reads no value.", shown.notification.body)
        assertTrue(shown.notification.isExpanded)
        assertEquals(1, shown.notification.boiler!!.nodeId)
        // the app's strings hold no instruction text for this code
        assertEquals("-", shown.instructions)

        val manual = vm.getManualUrl().awaitValue { it !is Payload.Loading }
        assertEquals(server.cdnUrl() + "/manuals/en.html", manual.data)
    }
}
