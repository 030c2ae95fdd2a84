package uk.co.lorvinix.android.ui.system

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.buffer.BufferBoilerItem
import uk.co.lorvinix.android.ui.buffer.BufferDetailFragment

/**
 * On the component pager, from the start: the demo house's pages in the default order, the levels
 * gear off in demo, the circuit's room/flow toggle and its coachmark once; and a stand-in bioWIN 2 buffer's jump to its boiler.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class ComponentPagesJobsTest {
    /** Whether a text view reading [text] shows on the screen (not on a neighbouring page off it). */
    private fun onScreen(text: String) = AppStart.viewsWithText(text).any { it.isShown && it.getGlobalVisibleRect(Rect()) }

    @Test
    fun demoPagesSwipeInTheDefaultOrderAndTheCircuitTogglesRoomAndFlow() {
        val activity = AppStart.launch()
        AppStart.signInDemo(activity)
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Ground floor").firstOrNull { it.isShown } })
        AppStart.eventually(R.id.system_component_parent) { AppStart.destination(activity) }
        AppStart.settle()
        val root = activity.window.decorView
        assertFalse(root.findViewById<View>(R.id.ivAdvanceSettings).isShown)

        // the circuit's wheel shows the room temperature, a tap the flow temperature, another the room again
        val wheel = AppStart.await { AppStart.windows().map { it.findViewById<View>(R.id.temperatureWheel) }.firstOrNull { it?.isShown == true && it.getGlobalVisibleRect(Rect()) } }
        val centre = wheel.findViewById<TextView>(R.id.tvCurrentValue)
        assertTrue(centre.text.toString(), centre.text.contains("21.2"))
        wheel.performClick()
        assertTrue(centre.text.toString(), centre.text.contains("38.0"))
        wheel.performClick()
        assertTrue(centre.text.toString(), centre.text.contains("21.2"))
        // the wheel's coachmark on the first visit, not on the next
        val coachmark = AppStart.await { AppStart.viewsWithText("Temperature wheel").firstOrNull { it.isShown } }
        coachmark.rootView.findViewById<View>(R.id.button).performClick()
        AppStart.settle()
        root.findViewById<View>(R.id.ivBack).performClick()
        AppStart.eventually(R.id.dashboardFragment) { AppStart.destination(activity) }
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Demo house").firstOrNull { it.isShown } })
        AppStart.tap(AppStart.await { AppStart.viewsWithText("Ground floor").firstOrNull { it.isShown && it.getGlobalVisibleRect(Rect()) } })
        AppStart.eventually(R.id.system_component_parent) { AppStart.destination(activity) }
        AppStart.settle()
        AppStart.await { AppStart.viewsWithText("21.2").firstOrNull { it.isShown } }
        assertFalse(onScreen("Temperature wheel"))

        // circuits (each followed by its hot water), hot water, solars, boilers, buffers: a finger swipes on
        val pager = (AppStart.current(activity) as SystemComponentParentFragment).requireView().findViewById<ViewPager2>(R.id.viewPager)
        for ((name, value) in listOf("Hot water" to "55.0°", "Solar" to "47.0°", "Pellet boiler" to "70.0°", "Buffer" to "64.0°")) {
            pager.beginFakeDrag(); pager.fakeDragBy(-pager.width * 0.6f); pager.endFakeDrag()
            AppStart.settle(1000)
            AppStart.eventually(true) { onScreen(name) && onScreen(value) }
        }
    }

    @Test
    fun bufferJumpsToItsBoiler() {
        val (email, _) = ComponentStart.newSystem("biowin2-buffer")
        val activity = ComponentStart.signIn(email)
        val buffer = ComponentStart.open<BufferDetailFragment>(activity, "Buffer")
        // the buffer page's card of the boiler that heats it, once it names the boiler: the pager moves on to that boiler's page
        AppStart.tap(AppStart.await { ComponentStart.all(buffer.requireView(), BufferBoilerItem::class.java).firstOrNull { ComponentStart.shows(it, "Pellet boiler") && onScreen("64.0°") } })
        val pager = (AppStart.current(activity) as SystemComponentParentFragment).requireView().findViewById<ViewPager2>(R.id.viewPager)
        AppStart.eventually(true) { (pager.adapter as SystemComponentsPagerAdapter).items[pager.currentItem].component.isBoiler() && !onScreen("64.0°") }
    }
}
