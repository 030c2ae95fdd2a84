package uk.co.lorvinix.android.ui.notification

import android.view.View
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.viewsWithText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.SettingsTab
import uk.co.lorvinix.android.ui.system.ComponentStart

/** From the start against the stand-in: a boiler alarm in the Notifications list, its instruction screen and the manual. */
@RunWith(RobolectricTestRunner::class)
class AlarmInstructionsJobsTest {

    /** The shown instructions button of the list's alarm row titled [title]. */
    private fun instructions(title: String): View = await {
        generateSequence(viewsWithText(title).firstOrNull()) { it.parent as? View }
            .firstNotNullOfOrNull { it.findViewById<View>(R.id.bInstructions)?.takeIf { b -> b.isShown } }
    }

    @Test
    fun anAlarmOpensItsInstructionsAndTheManual() {
        val (email, system) = ComponentStart.newSystem()
        val shed = AppStart.server.state().createSystem(email, "Shed", "Vienna")
        for (s in listOf(system, shed)) AppStart.server.state().raiseAlarm(s.id(), 1, "12", "Flue gas sensor", "The sensor reads no value.")
        val activity = ComponentStart.signIn(email)
        // the selected system's boiler is known, so its alarm names it and offers its instructions (the app's text for
        // the bioWIN 2's error 12)
        await { viewsWithText("Pellet boiler").firstOrNull() }
        SettingsTab.tab(activity, R.id.notificationListFragment)
        instructions("Home\nFlue gas sensor")
        // the other system's boiler becomes known on its dashboard tab; the list opened again offers its instructions too
        SettingsTab.tab(activity, R.id.dashboardFragment)
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        AppStart.eventually(2) { viewsWithText("Pellet boiler").size }
        SettingsTab.tab(activity, R.id.notificationListFragment)
        instructions("Shed\nFlue gas sensor").performClick()
        AppStart.eventually(R.id.notification_instruction) { AppStart.destination(activity) }
        await { viewsWithText("The sensor reads no value.").firstOrNull() }
        await { viewsWithText("Instructions 140c 9 012").firstOrNull() }

        SettingsTab.tap(activity, R.id.instructionsItem)
        val manual = await { shadowOf(activity).nextStartedActivity }
        assertEquals(AppStart.server.cdnUrl() + "/manuals/en.html", manual.data.toString())
    }
}
