package uk.co.lorvinix.android.ui.boiler.boiler_mode

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.system.BoilerTypeSession

/** §6: a bioWIN 2 with a tinkerboard in manual mode, then in sweeper mode (the boiler mode page). */
@RunWith(RobolectricTestRunner::class)
class BoilerModeJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { ControllerSession.server }
    }

    @Test
    fun manualModeTemperatureThenSweeperInfo() {
        val page = BoilerTypeSession.componentPages("biowin2-manual").first { it.component.isBoiler() }
        assertTrue((page.component as uk.co.lorvinix.android.data.boiler.model.Boiler).isManualMode)
        val component = page.component.toBaseComponent()
        val boilers = ControllerSession.koin.get<BoilerRepository>()
        val stored = { runBlocking { boilers.get(component.systemID, component.nodeId, component.functionId).first()!! } }
        val vm = ControllerSession.koin.get<BoilerModeViewModel> { parametersOf(component) }
        vm.pageSelected = true
        vm.loadData()
        val manual = ControllerSession.await { vm.uiState.value as? BoilerModeState.BoilerManualModeState }
        assertEquals("Pellet boiler", manual.name)
        // the shown page reads the manual-mode values: the range the slider allows and the target
        ControllerSession.await { stored().takeIf { it.maxTemperatureManual == 80f && it.targetTemperatureManual == 65f } }
        vm.setTemperature(70f)
        ControllerSession.await { BoilerTypeSession.value("biowin2-manual", "1/1/9/20").takeIf { it == "70.0" } }
        ControllerSession.await { stored().takeIf { it.targetTemperatureManual == 70f } }

        // the sweeper is switched on at the boiler: the page's next reload finds it, and the sweeper
        // page that takes the manual page's place reads the sweeper's duration and countdown
        val id = BoilerTypeSession.system("biowin2-manual").id()
        ControllerSession.server.state().changeAtController(id, "1/1/2/59", "9")
        ControllerSession.server.state().changeAtController(id, "1/1/43/20", "12")
        ControllerSession.server.state().changeAtController(id, "1/1/9/90", "30")
        vm.reloadValues()
        ControllerSession.await { stored().takeIf { it.isSweeperMode } }
        val sweeping = ControllerSession.koin.get<BoilerModeViewModel> { parametersOf(component) }
        sweeping.pageSelected = true
        sweeping.loadData()
        val sweeper = ControllerSession.await { sweeping.uiState.value as? BoilerModeState.BoilerSweeperModeState }
        assertEquals("Pellet boiler", sweeper.name)
        ControllerSession.await { stored().takeIf { it.sweeperCountdown == 12f && it.sweeperDuration == 30f } }
    }
}
