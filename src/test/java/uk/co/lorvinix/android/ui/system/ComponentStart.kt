package uk.co.lorvinix.android.ui.system

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import android.widget.TimePicker
import app.binding.BindableConstraintLayout
import androidx.fragment.app.Fragment
import java.time.LocalDate
import stubs.server.State
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.MainProgressButton
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionItem
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleItem
import uk.co.lorvinix.android.ui.setting.temp.TimeAndTempEditFragment
import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel
import uk.co.lorvinix.android.ui.shared.tempwheel.Wheel

/**
 * The component pages' tests from the start: a new account owning a new stand-in system, signed in
 * through the login form, the dashboard card tapped.
 */
object ComponentStart {
    const val PASSWORD = "Comp-pass-123"

    /** A new account and its system: State.createSystem, or createSystemWithBoiler of [boilerType]. */
    fun newSystem(boilerType: String? = null): Pair<String, State.SystemRecord> {
        val state = AppStart.server.state()
        val email = "comp${System.nanoTime()}@example.org"
        state.createAccount(email, PASSWORD, "Comp", true)
        val system = if (boilerType == null) state.createSystem(email, "Home", "Vienna")
        else state.createSystemWithBoiler(email, "Home", "Vienna", boilerType)
        return email to system
    }

    /** The launcher's start, the login form, the dashboard. */
    fun signIn(email: String): MainActivity = AppStart.signedIn(email, PASSWORD)

    /** Taps the dashboard card whose title holds [card]: the page of type [F] the pager then shows. */
    inline fun <reified F : Fragment> open(activity: MainActivity, card: String): F {
        AppStart.tap(AppStart.await { AppStart.viewsWithText(card).firstOrNull() })
        return page(activity)
    }

    /**
     * Error 12 at [alarm] of a new [product] system: the page of type [F] that the dashboard card [card] opens shows the
     * alarm card, whose instructions button opens the instruction screen and its text [instructions].
     */
    inline fun <reified F : Fragment> alarmInstructions(product: String, alarm: String, card: String, instructions: String) {
        val (email, system) = newSystem(product)
        AppStart.server.state().changeAtController(system.id(), alarm, "12")
        val activity = signIn(email)
        val page = open<F>(activity, card)
        AppStart.await { page.view?.findViewById<View>(R.id.bInstructions)?.takeIf { it.isShown } }.performClick()
        AppStart.eventually(R.id.notification_instruction) { AppStart.destination(activity) }
        AppStart.await { AppStart.viewsWithText(instructions).firstOrNull() }
    }

    /** The shown component page of type [F] (after the editor, the page anew). */
    inline fun <reified F : Fragment> page(activity: MainActivity): F {
        val parent = AppStart.await { AppStart.current(activity) as? SystemComponentParentFragment }
        return AppStart.await { parent.childFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isResumed && it.view != null } }
    }

    /** Taps the page's action button (a MainProgressButton) that reads [text]. */
    fun clickButton(text: String) {
        AppStart.await {
            AppStart.windows().flatMap { all(it, MainProgressButton::class.java) }.firstOrNull { it.isShown && shows(it, text) }
        }.vb.button.performClick()
        AppStart.settle(500)
    }

    /** A finger holds [wheel]'s thumb until it moves (its value pops up), drags it to the wheel's top and lets go. */
    fun dragWheel(wheel: Wheel) {
        val cursor = wheel.findViewById<View>(R.id.wheelCursor)
        // the cursor laid out where the wheel's value puts it (a value set in the last step is laid out in the next)
        AppStart.await { cursor.takeIf { !wheel.isLayoutRequested && !it.isLayoutRequested } }
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) =
            MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0).also { wheel.dispatchTouchEvent(it); it.recycle() }
        // the cursor is the wheel's child, turned along the arc: its centre from its unturned frame
        touch(MotionEvent.ACTION_DOWN, cursor.left + cursor.width / 2f, cursor.top + cursor.height / 2f)
        AppStart.await { wheel.vb.tvPopup.takeIf { it.isShown } }
        touch(MotionEvent.ACTION_MOVE, wheel.width / 2f, wheel.height * 0.1f)
        touch(MotionEvent.ACTION_UP, wheel.width / 2f, wheel.height * 0.1f)
        AppStart.settle(300)
    }

    /** Taps the open sheet's row that reads [text] (the row takes the tap, not its text). */
    fun pick(text: String) {
        AppStart.await {
            AppStart.windows().flatMap { all(it, BottomSheetActionItem::class.java) }
                .lastOrNull { it.isShown && it.findViewById<TextView>(R.id.text)?.text?.toString() == text }
        }.performClick()
        AppStart.settle(500)
    }

    /** The open sheet's row that is marked as the current one. */
    fun sheetSelected(): String? = AppStart.windows().flatMap { all(it, BottomSheetActionItem::class.java) }
        .firstOrNull { it.isShown && it.mData?.selected == true }?.findViewById<TextView>(R.id.text)?.text?.toString()

    /** The open sheets' title and rows as they show: the title first, then each row's text. */
    fun sheet(): List<String> {
        val items = AppStart.windows().flatMap { all(it, BindableConstraintLayout::class.java) }.filter { it.isShown }
        return items.filterIsInstance<BottomSheetTitleItem>().map { it.findViewById<TextView>(R.id.title).text.toString() } +
            items.filterIsInstance<BottomSheetActionItem>().map { it.findViewById<TextView>(R.id.text).text.toString() }
    }

    fun <V : View> all(v: View, type: Class<V>): List<V> = when {
        type.isInstance(v) -> listOf(type.cast(v)!!)
        v is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Whether a shown text view under [root] reads [text]. */
    fun shows(root: View, text: String): Boolean =
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .any { it.isShown && (it as? TextView)?.text?.toString() == text }

    /** Sets the open time picker sheet to [hour] and the minute spinner's [step] (quarter hours), and confirms. */
    fun pickTime(hour: Int, step: Int) {
        val picker = AppStart.await { AppStart.windows().flatMap { all(it, TimePicker::class.java) }.firstOrNull { it.isShown } }
        picker.apply { this.hour = hour; minute = step }
        picker.rootView.findViewById<View>(R.id.button).performClick()
        AppStart.settle(500)
    }

    /** The date picker shown: the day [date] (this month or the next one's first days) picked, and OK. */
    fun pickDay(date: LocalDate) {
        if (date.month != LocalDate.now().month) {
            AppStart.windows().firstNotNullOf { it.findViewById<View>(com.google.android.material.R.id.month_navigation_next) }.performClick()
            AppStart.settle(500)
        }
        val day = AppStart.await {
            AppStart.windows().flatMap { all(it, TextView::class.java) }
                .firstOrNull { it.isShown && it.text.toString() == date.dayOfMonth.toString() && it.parent is GridView }
        }
        (day.parent as GridView).let { it.performItemClick(day, it.getPositionForView(day), 0) }
        AppStart.settle(300)
        AppStart.clickText("OK")
    }

    /**
     * The page's button [button] (a mode button of [page]) opens the temperature editor by its edit icon; the editor's wheel
     * goes to its top, its duration (if [duration]: hour and quarter-hour step) is picked, and it applies: the value set.
     */
    fun editTemperature(page: Fragment, button: View, duration: Pair<Int, Int>? = null): Float {
        val activity = page.requireActivity() as MainActivity
        AppStart.await { button.findViewById<View>(R.id.ivEdit).takeIf { it.isShown } }.performClick()
        val editor = AppStart.await { (AppStart.current(activity) as? TimeAndTempEditFragment)?.view }
        val wheel = AppStart.await { all(editor, TemperatureWheel::class.java).firstOrNull { it.width > 0 } }
        dragWheel(wheel)
        duration?.let {
            editor.findViewById<View>(R.id.infoItem).performClick()
            pickTime(it.first, it.second)
        }
        clickButton("Modes at social apply")
        AppStart.eventually(true) { AppStart.current(activity) is SystemComponentParentFragment }
        return wheel.selectedValue
    }

    /** The value the system's controller holds for node/function/group/index. */
    fun value(system: State.SystemRecord, key: String): String = AppStart.server.state().datapointValue(system.id(), key)
}
