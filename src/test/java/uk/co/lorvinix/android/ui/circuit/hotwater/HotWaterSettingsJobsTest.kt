package uk.co.lorvinix.android.ui.circuit.hotwater

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.tempwheel.TemperatureWheel
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.value

/** From the start: the single-charge temperature of hot water on an infinity+ wall controller (the stand-in's node 2, function 3). */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class HotWaterSettingsJobsTest {

    @Test
    fun editSingleChargeTemperature() {
        val (email, system) = ComponentStart.newSystem("biowin2-infinity")
        val activity = ComponentStart.signIn(email)
        val single = ComponentStart.open<HotWaterCircuitFragment>(activity, "Hot water").requireView().findViewById<View>(R.id.singleChargeButton)
        AppStart.tap(single)
        AppStart.eventually("1") { value(system, "2/3/2/16") }
        // the single charge's editor from its button's edit icon: the wheel's top
        val set = ComponentStart.editTemperature(ComponentStart.page<HotWaterCircuitFragment>(activity), single)
        AppStart.eventually(set.toDouble()) { value(system, "2/3/5/51").toDouble() }
        // the page anew: the hot water's target is the single charge's temperature
        val wheel = ComponentStart.page<HotWaterCircuitFragment>(activity).requireView().findViewById<TemperatureWheel>(R.id.temperatureWheel)
        AppStart.eventually("$set°") { wheel.findViewById<TextView>(R.id.tvCenterValue).text.toString() }
        assertEquals(set, wheel.selectedValue)
    }
}
