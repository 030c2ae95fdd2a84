package uk.co.lorvinix.android.ui.system

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.buffer.BufferBoilerItem
import uk.co.lorvinix.android.ui.buffer.BufferDetailFragment
import uk.co.lorvinix.android.ui.circuit.HeatingCircuitFragment
import uk.co.lorvinix.android.ui.coachmarks.Coachmarks
import uk.co.lorvinix.android.ui.dashboard.startDemo
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession

/**
 * §4 and §7 on the component pager, as the dashboard opens it: the circuit page's room/flow toggle and
 * its coachmark (demo house), the buffer page's jump to its boiler (stand-in bioWIN 2 with a buffer).
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class ComponentPagesJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { ControllerSession.server }
    }

    @Before
    fun firstRun() = Config.clearCoachmarks()

    private fun settle(seconds: Int = 2) = repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /** Taps a dashboard card: the pager opens on that component. */
    private fun pager(systemId: String, item: SystemComponentWithType): SystemComponentParentFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        host.navController.navigate(R.id.action_to_system_component_parent,
            SystemComponentParentFragmentArgs(systemId, item.component.component.identifier).toBundle())
        settle()
        return host.childFragmentManager.primaryNavigationFragment as SystemComponentParentFragment
    }

    /** Signs in to the demo and opens the pager on a component of the demo house. */
    private fun demoPager(name: String): SystemComponentParentFragment {
        startDemo()
        val item = ControllerSession.koin.get<SystemComponentsViewModel>().run {
            load("0")
            ControllerSession.await { (systemLiveData.value as? Payload.Success)?.data }
        }.first { it.component.name == name && !it.isHotWater }
        return pager("0", item)
    }

    private inline fun <reified F : Fragment> page(parent: SystemComponentParentFragment) =
        parent.childFragmentManager.fragments.filterIsInstance<F>().first()

    private fun <V : View> View.all(type: Class<V>): List<V> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    @Test
    fun circuitTogglesRoomAndFlowTemperatureAndShowsItsCoachmarkOnce() {
        val circuit = page<HeatingCircuitFragment>(demoPager("Ground floor"))
        settle()
        val wheel = circuit.requireView().findViewById<View>(R.id.temperatureWheel)
        val centre = wheel.findViewById<TextView>(R.id.tvCurrentValue)
        val room = centre.text.toString()
        assertTrue(room, room.contains("21.2"))
        wheel.performClick()
        assertTrue(centre.text.toString(), centre.text.contains("38.0"))
        wheel.performClick()
        assertEquals(room, centre.text.toString())

        // the wheel's coachmark, shown once
        val coachmark = ControllerSession.await { circuit.childFragmentManager.findFragmentByTag("showcaseOverlay") }
        assertTrue(Config.isTutorialShown(Coachmarks.TemperatureWheel.id))
        (coachmark as androidx.fragment.app.DialogFragment).dismiss()
        settle()
        circuit.setPageSelected(true)
        settle()
        assertNull(circuit.childFragmentManager.findFragmentByTag("showcaseOverlay"))
    }

    @Test
    fun bufferJumpsToItsBoiler() {
        val buffer = BoilerTypeSession.componentPages("biowin2-buffer").first { it.component.isBuffer() }
        val parent = pager(BoilerTypeSession.system("biowin2-buffer").id(), buffer)
        val pages = parent.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val items = (pages.adapter as SystemComponentsPagerAdapter).items
        assertTrue(items[pages.currentItem].component.isBuffer())
        val card = ControllerSession.await { page<BufferDetailFragment>(parent).requireView().all(BufferBoilerItem::class.java).firstOrNull() }
        card.performClick()
        settle()
        assertTrue(items[pages.currentItem].component.isBoiler())
    }
}
