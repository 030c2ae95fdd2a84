package uk.co.lorvinix.android.ui.setting.base_settings

import android.view.View
import android.widget.TimePicker
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.enter
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.held
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.open
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.row
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.shown
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.tap

/** jobs.md §14 from the start: the controller's time zone, time server and sync interval, set on the date/time screen. */
@RunWith(RobolectricTestRunner::class)
class DateTimeJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { BaseSettingsScreens.system }
    }

    @Test
    fun setsTheTimeZoneTheTimeServerAndTheInterval() {
        open("dateTime", "timeZone")
        tap("Europe/Amsterdam")
        eventually("Europe/Amsterdam") { held("timezone") }
        row("timeServer")
        tap("time.google.com")
        eventually("time.google.com") { held("ntpserver") }
        row("timeInterval")
        enter("6")
        eventually("6") { held("interval") }
    }

    @Test
    fun setsTheTimeByHandOnceNoTimeServerIsSelected() {
        open("dateTime", "timeServer")
        tap("none")
        eventually("none") { held("ntpserver") }
        row("time")
        val picker = shown<TimePicker>(R.id.picker)
        picker.hour = (picker.hour + 3) % 24
        shown<View>(R.id.button).performClick()
        // the controller's clock now runs three hours ahead (or 21 hours back)
        eventually(true) { held("clockOffset")!!.toLong().let { Math.abs(Math.abs(it) - 3 * 3600) < 120 || Math.abs(Math.abs(it) - 21 * 3600) < 120 } }
    }
}
