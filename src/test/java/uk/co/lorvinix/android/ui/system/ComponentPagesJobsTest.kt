package uk.co.lorvinix.android.ui.system

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.buffer.BufferBoilerItem
import uk.co.lorvinix.android.ui.buffer.BufferDetailFragment
import uk.co.lorvinix.android.ui.circuit.HeatingCircuitFragment
import uk.co.lorvinix.android.ui.coachmarks.Coachmarks

/**
 * §4 and §7 on the component pager, from the start: the circuit page's room/flow toggle and its
 * coachmark (demo house), the buffer page's jump to its boiler (the stand-in's bioWIN 2 with a buffer).
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class ComponentPagesJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { AppStart.server }
    }

    @Before
    fun firstRun() = Config.clearCoachmarks()

    @After
    fun signOut() { Config.token = "" }

    @Test
    fun circuitTogglesRoomAndFlowTemperatureAndShowsItsCoachmarkOnce() {
        val activity = AppStart.launch()
        AppStart.signInDemo(activity)
        val circuit = ComponentStart.open<HeatingCircuitFragment>(activity, "Ground floor")
        val wheel = circuit.requireView().findViewById<View>(R.id.temperatureWheel)
        val centre = wheel.findViewById<TextView>(R.id.tvCurrentValue)
        AppStart.await { centre.text.toString().takeIf { it.contains("21.2") } }
        val room = centre.text.toString()
        wheel.performClick()
        assertTrue(centre.text.toString(), centre.text.contains("38.0"))
        wheel.performClick()
        assertEquals(room, centre.text.toString())

        // the wheel's coachmark, shown once
        val coachmark = AppStart.await { circuit.childFragmentManager.findFragmentByTag("showcaseOverlay") }
        assertTrue(Config.isTutorialShown(Coachmarks.TemperatureWheel.id))
        (coachmark as androidx.fragment.app.DialogFragment).dismiss()
        AppStart.settle(1000)
        circuit.setPageSelected(true)
        AppStart.settle(1000)
        assertNull(circuit.childFragmentManager.findFragmentByTag("showcaseOverlay"))
    }

    @Test
    fun bufferJumpsToItsBoiler() {
        val (email, _) = ComponentStart.newSystem("biowin2-buffer")
        val activity = ComponentStart.signIn(email)
        val buffer = ComponentStart.open<BufferDetailFragment>(activity, "Buffer")
        val pages = (AppStart.current(activity) as SystemComponentParentFragment).requireView().findViewById<ViewPager2>(R.id.viewPager)
        val items = (pages.adapter as SystemComponentsPagerAdapter).items
        assertTrue(items[pages.currentItem].component.isBuffer())
        val card = AppStart.await { ComponentStart.all(buffer.requireView(), BufferBoilerItem::class.java).firstOrNull { it.isShown } }
        card.performClick()
        AppStart.settle(1000)
        assertTrue(items[pages.currentItem].component.isBoiler())
    }
}
