package uk.co.lorvinix.android.ui.program

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TimePicker
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.MainProgressButton

/**
 * From the start against the stand-in: the circuit's program 1 (stand-in: Mo–Fr 06:00 21°, 08:00 18°, 16:00 21°,
 * 22:00 17°; Sa–Su 07:00 21.5°, 23:00 17°) opened from the circuit page's program button, its week view, the editor's
 * slot, add, remove (a swipe), copy-days, save and discard.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramJobsTest {
    companion object {
        // the app reads the server's address when it starts
        @BeforeClass @JvmStatic
        fun startServer() {
            AppStart.server.state().createAccount(EMAIL, "password123", "P", true)
            systemId = AppStart.server.state().createSystem(EMAIL, "House", "Vienna").id()
        }

        private const val EMAIL = "program@example.org"
        private lateinit var systemId: String
        private val WEEKDAYS = listOf("Mo", "Tu", "We", "Th", "Fr")
        private val WEEKDAY_SLOTS = listOf("06:00 - 08:00", "08:00 - 16:00", "16:00 - 22:00", "22:00 - 06:00")
    }

    private lateinit var activity: MainActivity

    /** The stand-in's program back as it was: the next test's week starts from it. */
    @After
    fun resetPrograms() {
        AppStart.server.state().resetPrograms(systemId)
    }

    @Test
    fun weekViewShowsEachBlocksDaysMondayToSundayAndItsSlots() {
        openWeek()
        val row = rows().first()
        assertEquals(listOf("Mo", "Tu", "We", "Th", "Fr", "Sa", "Su"), cells(row).map { it.text.toString() })
        assertEquals(WEEKDAYS, activeDays(row))
        assertEquals(WEEKDAY_SLOTS, times(row))
    }

    @Test
    fun aSlotIsEditedOnItsOwnScreen() {
        openEditor()
        click(slot(rows().first(), "06:00 - 08:00"))
        assertEquals(R.id.program_temp_edit_fragment, AppStart.destination(activity))
        val screen = AppStart.current(activity).requireView()
        // the circuit program's range, 10° to 30°
        assertEquals("10.0°", screen.findViewById<TextView>(R.id.tvMinValue).text.toString())
        assertEquals("30.0°", screen.findViewById<TextView>(R.id.tvMaxValue).text.toString())
        pickStartTime(6, 30)
        assertEquals(listOf("06:30 - 08:00") + WEEKDAY_SLOTS.drop(1).dropLast(1) + "22:00 - 06:30", times(rows().first()))
    }

    @Test
    fun aSlotIsAddedToABlock() {
        openEditor()
        click(rows().first().findViewById(R.id.linearAddTimeAndTemp))
        pickStartTime(12, 0)
        assertEquals(listOf("06:00 - 08:00", "08:00 - 12:00", "12:00 - 16:00", "16:00 - 22:00", "22:00 - 06:00"), times(rows().first()))
    }

    @Test
    fun aDayTakenOutOfABlockKeepsACopyOfItsSlots() {
        openEditor()
        click(cells(rows().first())[4])
        val rows = rows()
        assertEquals(listOf("Mo", "Tu", "We", "Th"), activeDays(rows.first()))
        val friday = rows.single { activeDays(it) == listOf("Fr") }
        assertEquals(WEEKDAY_SLOTS.dropLast(1), times(friday).dropLast(1))
    }

    @Test
    fun theSavedWeekIsWrittenAndShown() {
        openEditor()
        // Saturday joins the weekdays' block and its first slot starts later: days and slots both change
        click(cells(rows().first())[5])
        click(slot(rows().first(), "06:00 - 08:00"))
        pickStartTime(6, 30)
        save()
        val written = AppStart.server.state().objectValue(systemId, "1/2/3/61")
        assertTrue(written, written.contains("06:30") && written.contains("\"Sa\""))
        // the open week view shows the saved week: the block's new days and its new slots
        AppStart.eventually(WEEKDAYS + "Sa" to "06:30 - 08:00") { activeDays(rows().first()) to times(rows().first()).firstOrNull() }
        // and again after a second save from it
        edit()
        click(slot(rows().first(), "06:30 - 08:00"))
        pickStartTime(7, 0)
        save()
        AppStart.eventually("07:00 - 08:00") { times(rows().first()).firstOrNull() }
    }

    @Test
    fun aSlotSwipedAsideIsRemovedWithItsButton() {
        openEditor()
        val slot = slot(rows().first(), "08:00 - 16:00")
        val at = IntArray(2).also { slot.getLocationInWindow(it) }
        val y = at[1] + slot.height / 2f
        // a finger drags the slot to the left; its "reset" button shows where the slot was, and a tap on it removes the slot
        touch(slot, at[0] + slot.width * 0.9f, y, at[0] + slot.width * 0.05f)
        touch(slot, at[0] + slot.width - 5f, y, at[0] + slot.width - 5f)
        AppStart.eventually(listOf("06:00 - 16:00", "16:00 - 22:00", "22:00 - 06:00")) { times(rows().first()) }
    }

    @Test
    fun discardedChangesLeaveTheEditorAndTheProgram() {
        val before = openEditor()
        click(cells(rows().first())[5])
        click(AppStart.current(activity).requireView().findViewById(R.id.ivNavigation))
        AppStart.clickText(activity.getString(R.string.ok))
        AppStart.eventually(R.id.program_detail_fragment) { AppStart.destination(activity) }
        assertEquals(WEEKDAYS, activeDays(rows().first()))
        assertEquals(before, AppStart.server.state().objectValue(systemId, "1/2/3/61"))
    }

    // ---- the way there and the screens' parts

    /** Signs the owner in through the form and opens the circuit's program 1 from the circuit's page. */
    private fun openWeek() {
        activity = AppStart.signedIn(EMAIL, "password123")
        clickCard("Heating circuit")
        AppStart.eventually(R.id.system_component_parent) { AppStart.destination(activity) }
        openProgram()
    }

    /** The circuit page's program button: its edit icon opens the active program's week. */
    private fun openProgram() {
        val button = AppStart.await { AppStart.windows().flatMap(::all).firstOrNull { it.id == R.id.program_button && it.isShown } }
        click(button.findViewById(R.id.ivEdit))
        AppStart.eventually(R.id.program_detail_fragment) { AppStart.destination(activity) }
        AppStart.await { rows().firstOrNull()?.takeIf { times(it).isNotEmpty() } }
    }

    /** Opens the week and its editor; gives the program the stand-in holds. */
    private fun openEditor(): String {
        openWeek()
        edit()
        return AppStart.server.state().objectValue(systemId, "1/2/3/61")
    }

    /** The week view's edit icon opens the editor. */
    private fun edit() {
        click(AppStart.current(activity).requireView().findViewById(R.id.ivAction))
        AppStart.eventually(R.id.programEditFragment) { AppStart.destination(activity) }
        AppStart.await { rows().firstOrNull()?.takeIf { times(it).isNotEmpty() } }
    }

    /** The editor's save icon and the dialog's OK: back on the week view. */
    private fun save() {
        click(AppStart.current(activity).requireView().findViewById(R.id.ivAction))
        AppStart.clickText(activity.getString(R.string.ok))
        AppStart.eventually(R.id.program_detail_fragment) { AppStart.destination(activity) }
    }

    /** On the slot screen: sets the start time in the time sheet (15-minute steps) and saves the slot. */
    private fun pickStartTime(hour: Int, minute: Int) {
        AppStart.eventually(R.id.program_temp_edit_fragment) { AppStart.destination(activity) }
        val screen = AppStart.current(activity).requireView()
        click(screen.findViewById(R.id.infoItem))
        val picker = AppStart.await { AppStart.windows().flatMap(::all).filterIsInstance<TimePicker>().firstOrNull { it.isShown } }
        picker.hour = hour
        picker.minute = minute / 15
        click((picker.parent as View).findViewById(R.id.button))
        screen.findViewById<MainProgressButton>(R.id.progressButton).vb.button.performClick()
        AppStart.eventually(R.id.programEditFragment) { AppStart.destination(activity) }
        AppStart.settle(1000)
    }

    /** Taps the dashboard card whose title starts with [title] (the card's texts are views inside its Compose grid item). */
    private fun clickCard(title: String) {
        val view = AppStart.await { AppStart.windows().flatMap(::all).firstOrNull { it.isShown && (it as? TextView)?.text?.startsWith(title) == true } }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val center = Offset(at[0] + view.width / 2f, at[1] + view.height / 2f)
        AppStart.composeNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.contains(center) }
            .minBy { it.boundsInWindow.width * it.boundsInWindow.height }.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(1000)
    }

    /** A finger on [view]'s window from x [from] to x [to] at height [y], in moves a frame apart (the same x: a tap). */
    private fun touch(view: View, from: Float, y: Float, to: Float) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
            AppStart.step()
        }
        send(MotionEvent.ACTION_DOWN, from)
        if (from != to) for (i in 1..20) send(MotionEvent.ACTION_MOVE, from + (to - from) * i / 20)
        send(MotionEvent.ACTION_UP, to)
        AppStart.settle(1000)
    }

    private fun click(view: View) {
        view.performClick()
        AppStart.settle(1000)
    }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun children(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }.sortedBy { it.top }

    /** The shown blocks of the week view or the editor, top to bottom. */
    private fun rows(): List<ViewGroup> =
        children(AppStart.current(activity).requireView().findViewById<RecyclerView>(R.id.recycler)).map { it as ViewGroup }

    /** A block's seven day cells, left to right. */
    private fun cells(row: View): List<TextView> {
        val statusRow = row.findViewById<ViewGroup>(R.id.statusRow) ?: row.findViewById(R.id.weekDays)
        return (0 until statusRow.childCount).map { statusRow.getChildAt(it) as TextView }
    }

    /** The days a block covers: the cells in the active colour. */
    private fun activeDays(row: View): List<String> {
        val active = activity.getColor(R.color.kt_main_active_color_night)
        return cells(row).filter { it.currentTextColor == active }.map { it.text.toString() }
    }

    private fun slotRows(row: View): List<View> {
        val list = row.findViewById<RecyclerView>(R.id.rvTimes) ?: row.findViewById<RecyclerView>(R.id.recycler)
        return children(list)
    }

    /** A block's slots as "start - end", top to bottom. */
    private fun times(row: View): List<String> = slotRows(row).map { it.findViewById<TextView>(R.id.elementTime).text.toString() }

    private fun slot(row: View, text: String): View = slotRows(row).first { it.findViewById<TextView>(R.id.elementTime).text.toString() == text }
}
