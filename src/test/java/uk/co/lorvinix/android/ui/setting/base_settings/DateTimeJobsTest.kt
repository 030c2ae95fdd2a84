package uk.co.lorvinix.android.ui.setting.base_settings

import android.view.View
import android.widget.EditText
import android.widget.TimePicker
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.enter
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.held
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.open
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.row
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.shown
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens.tap

/** From the start: the controller's time zone, time server and sync interval, and the date and time by hand, set on the date/time screen. */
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
    fun setsTheDateAndTimeByHandOnceNoTimeServerIsSelected() {
        // a phone west of UTC: the picker's day (a UTC midnight) is still the day written
        AppStart.westOfUtc(::setByHand)
    }

    private fun setByHand() {
        open("dateTime", "timeServer")
        tap("none")
        eventually("none") { held("ntpserver") }
        // the date: the 10th of the controller's next month, typed into the picker's keyboard entry
        val today = LocalDateTime.now(ZoneId.of(held("timezone"))).plusSeconds(held("clockOffset")!!.toLong()).toLocalDate()
        val day = today.plusMonths(1).withDayOfMonth(10)
        row("date")
        shown<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        AppStart.settle(500)
        shown<EditText>(com.google.android.material.R.id.mtrl_picker_edit_text_date).setText(day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")))
        AppStart.settle(500)
        shown<View>(com.google.android.material.R.id.confirm_button).performClick()
        val days = ChronoUnit.DAYS.between(today, day) * 24 * 3600
        eventually(true) { Math.abs(held("clockOffset")!!.toLong() - days) < 120 }
        // the date row shows the day picked
        AppStart.await { AppStart.viewsWithText(day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))).firstOrNull() }
        // the time: three hours on, on the day just set
        row("time")
        val picker = shown<TimePicker>(R.id.picker)
        picker.hour = (picker.hour + 3) % 24
        shown<View>(R.id.button).performClick()
        // the controller's clock now runs three hours ahead of that day (or 21 hours back)
        eventually(true) { (held("clockOffset")!!.toLong() - days).let { Math.abs(it - 3 * 3600) < 120 || Math.abs(it + 21 * 3600) < 120 } }
    }
}
