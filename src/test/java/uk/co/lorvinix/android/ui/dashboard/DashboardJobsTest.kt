package uk.co.lorvinix.android.ui.dashboard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.viewsWithText

/** From the start against the stand-in: after sign-in the first system is selected and shows its cards; a card dragged elsewhere keeps its new place. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {

    @Test
    fun afterSignInTheFirstSystemShowsItsCards() {
        AppStart.server.state().createAccount("view@example.org", "password123", "D", true)
        AppStart.server.state().createSystem("view@example.org", "House", "Vienna")
        val activity = AppStart.signedIn("view@example.org", "password123")
        // no tab tapped: the first system is selected, loaded, and its component cards show
        await { viewsWithText("House").firstOrNull() }
        await { viewsWithText("Heating circuit").firstOrNull() }
        await { viewsWithText("Hot water").firstOrNull() }
    }

    /** A finger holds [from]'s card, drags it in moves a frame apart by the distance to [to] and lets go. */
    private fun drag(from: View, to: View) {
        fun centre(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { floatArrayOf(it[0] + v.width / 2f, it[1] + v.height / 2f) }
        val (x, y) = centre(from)
        val (toX, toY) = centre(to)
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, f: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + (toX - x) * f, y + (toY - y) * f, 0)
            from.rootView.dispatchTouchEvent(event)
            event.recycle()
            AppStart.step()
        }
        send(MotionEvent.ACTION_DOWN, 0f)
        for (i in 1..30) send(MotionEvent.ACTION_MOVE, i / 30f)
        repeat(10) { send(MotionEvent.ACTION_MOVE, 1f) }
        send(MotionEvent.ACTION_UP, 1f)
        AppStart.settle(1000)
    }

    @Test
    @RobolectricConfig(qualifiers = "w411dp-h2000dp")
    fun aCardDraggedToTheFrontStaysThereAndTheAccountKeepsTheOrder() {
        val state = AppStart.server.state()
        state.createAccount("order@example.org", "password123", "O", true)
        val id = state.createSystem("order@example.org", "Lodge", "Vienna").id()
        AppStart.signedIn("order@example.org", "password123")
        // a card's place in reading order (rows of two)
        fun place(card: String) = IntArray(2).also { await { viewsWithText(card).firstOrNull() }.getLocationInWindow(it) }.let { it[1] * 10_000 + it[0] }
        await { viewsWithText("Pellet boiler").firstOrNull() }
        assertTrue(place("Pellet boiler") > place("Heating circuit"))
        drag(viewsWithText("Pellet boiler").first(), viewsWithText("Heating circuit").first())
        AppStart.eventually(true) { place("Pellet boiler") < place("Heating circuit") }
        // the account's component sorting (posted after the app's debounce): the boiler (node 1, function 1) first
        AppStart.eventually(true) { state.settings("order@example.org")["$id|component-sorting"]?.toString()?.contains("{\"node_id\":1,\"function_id\":1,\"sort\":0}") }
    }
}
