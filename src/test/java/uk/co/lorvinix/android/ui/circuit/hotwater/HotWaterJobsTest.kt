package uk.co.lorvinix.android.ui.circuit.hotwater

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.shows
import uk.co.lorvinix.android.ui.system.ComponentStart.value

/** §5: the stand-in's hot water (node 1, function 3): its operation selection from the start; the single charge through its view model. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class HotWaterJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { AppStart.server }
    }

    @After
    fun signOut() { Config.token = "" }

    @Test
    fun operationSelection() {
        val (email, system) = ComponentStart.newSystem()
        val page = ComponentStart.open<HotWaterCircuitFragment>(ComponentStart.signIn(email), "Hot water")
        val root = page.requireView()
        val button = root.findViewById<View>(R.id.programButton)
        AppStart.await { button.takeIf { shows(it, "Automatic") } }
        button.performClick()
        // the sheet: its title and a name on every row, the controller's allowed values in order
        AppStart.eventually(listOf("Operation", "Off", "Standby", "Automatic")) { ComponentStart.sheet() }
        ComponentStart.pick("Standby")
        AppStart.eventually("1") { value(system, "1/3/58/38") }
        // the open page follows: the button names the new selection, and standby has no program to edit
        AppStart.eventually(true) { shows(button, "Standby") && !button.findViewById<View>(R.id.ivEdit).isShown }
    }

    private fun opened(): HotWaterCircuitViewModel {
        val pages = ControllerSession.componentPages()
        val vm = ControllerSession.koin.get<HotWaterCircuitViewModel>()
        vm.loadData(pages.first { it.component.isHotWater() }.component.toBaseComponent())
        ControllerSession.await { vm.getCircuitData()?.takeIf { vm.systemModel != null } }
        return vm
    }

    private fun value(key: String): String = ControllerSession.server.state().datapointValue(ControllerSession.system.id(), "1/3/$key")

    @Test
    fun viewReloadAndSingleCharge() {
        val vm = opened()
        assertTrue(vm.reload().awaitValue { it })
        assertEquals(value("0/4").toFloat(), vm.getCircuitData()!!.temperatureWater)
        assertEquals(value("1/4").toFloat(), vm.getCircuitData()!!.targetTemperatureWater)
        val action = vm.selectMode(HotWaterProgramButton.SingleCharge)
            .awaitValue { (it as HotWaterProgramButtonAction.Loading).data !is Payload.Loading }
        assertTrue((action as HotWaterProgramButtonAction.Loading).data is Payload.Success)
        assertEquals("1", value("2/16"))
        assertTrue(vm.reload().awaitValue { it })
        assertEquals(HotWaterProgramButton.SingleCharge, vm.getCircuitData()!!.selectedButton)
    }
}
