package uk.co.lorvinix.android.ui.setting.base_settings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.collect
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.node
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.BaseSettingsDateTimeAction
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeEvent
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeViewModel

/** jobs.md §14: view and set the controller's date, time, time zone, time server and interval. */
@RunWith(RobolectricTestRunner::class)
class DateTimeJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    @Before
    fun signIn() = ControllerSession.signIn()

    /** Opens the screen's view model, clicks [row] and answers its picker with [answer]. */
    private fun pick(row: String, answer: (BaseSettingsDateTimeAction) -> BaseSettingsDateTimeAction): List<DateTimeEvent?> {
        val vm = koin.get<DateTimeViewModel>()
        val events = collect(vm.events)
        val item = await { node(vm.uiState.value.items, row)?.takeIf { !it.isLoading && it.canEdit } }
        vm.itemClick(item)
        val action = await { events.filterIsInstance<DateTimeEvent.SettingsAction>().firstOrNull() }.action
        vm.onActionResult(answer(action))
        // the loading event, then null once the controller took the value, or an error
        return await { events.takeIf { it.contains(DateTimeEvent.FullScreenLoading) && it.size > 2 } }
    }

    private fun shown(row: String): String {
        val vm = koin.get<DateTimeViewModel>()
        return await { node(vm.uiState.value.items, row)?.takeIf { !it.isLoading } }.value
    }

    @Test
    fun setsTheTimeZone() {
        pick("timeZone") { (it as BaseSettingsDateTimeAction.PickTimeZone).copy(selectedOption = "Europe/Berlin") }
        assertEquals("Europe/Berlin", shown("timeZone"))
    }

    @Test
    fun anUnknownTimeZoneIsRefusedAndNothingChanges() {
        val before = shown("timeZone")
        val events = pick("timeZone") { (it as BaseSettingsDateTimeAction.PickTimeZone).copy(selectedOption = "Mars/Olympus") }
        assertTrue(events.last() is DateTimeEvent.Error)
        assertEquals(before, shown("timeZone"))
    }

    @Test
    fun setsTheTimeServerAndTheInterval() {
        pick("timeServer") { (it as BaseSettingsDateTimeAction.PickTimeServer).copy(selectedOption = "2") }
        assertEquals("time.google.com", shown("timeServer"))
        pick("timeInterval") { (it as BaseSettingsDateTimeAction.PickTimeInterval).copy(selectedValue = "6") }
        assertTrue(shown("timeInterval").startsWith("6 "))
    }
}
