package uk.co.lorvinix.android.ui.circuit

import androidx.lifecycle.LiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Duration
import org.threeten.bp.LocalTime
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.temp.TimeAndTempEditViewModel
import uk.co.lorvinix.android.ui.system.BoilerTypeSession
import uk.co.lorvinix.android.ui.system.SystemComponentWithType

/** §4: comfort end time and resume (AeroWin Evo circuit), and the temperature editor (bioWIN 2 circuit, node 1 function 2). */
@RunWith(RobolectricTestRunner::class)
class CircuitSettingsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { ControllerSession.server }
    }

    private fun opened(pages: List<SystemComponentWithType>): HeatingCircuitViewModel {
        val vm = ControllerSession.koin.get<HeatingCircuitViewModel>()
        vm.loadData(pages.first { it.component.isCircuit() && !it.isHotWater }.component.toBaseComponent())
        ControllerSession.await { vm.circuitData?.takeIf { vm.systemModel != null } }
        return vm
    }

    private fun value(key: String) = ControllerSession.server.state().datapointValue(ControllerSession.system.id(), "1/2/$key")

    private fun <T> done(live: LiveData<Payload<T>>) =
        assertTrue(live.awaitValue { it !is Payload.Loading } is Payload.Success)

    /** Saves on a new editor screen as its apply button does; true when it reports success. */
    private fun edit(vm: HeatingCircuitViewModel, type: SettingProgramType, temperature: Float, duration: Duration?, fromSettings: Boolean) {
        val edit = ControllerSession.koin.get<TimeAndTempEditViewModel>()
        edit.setTemperature(vm.systemModel, vm.circuitData!!.circuit, type, temperature, duration, fromSettings)
        done(edit.saveResultLiveData)
    }

    @Test
    fun comfortEndTimeAndResumeProgram() {
        val vm = opened(BoilerTypeSession.componentPages("aerowin-evo"))
        // an AeroWin Evo circuit asks when comfort ends
        assertTrue(vm.selectMode(CircuitProgramButton.Comfort).awaitValue { true } is ModeButtonAction.PickTime)
        done(vm.selectComfortTime(LocalTime.of(20, 30)))
        assertEquals("20:30", BoilerTypeSession.value("aerowin-evo", "1/2/51/105"))
        assertEquals("1", BoilerTypeSession.value("aerowin-evo", "1/2/51/106"))
        assertEquals("20:30", vm.circuitData!!.circuit.comfortTime)
        done(vm.resumeProgram())
        assertEquals("0", BoilerTypeSession.value("aerowin-evo", "1/2/51/106"))
        assertEquals(false, vm.circuitData!!.circuit.comfortActive)
    }

    @Test
    fun editEcoAndComfortTemperatureAndDuration() {
        val vm = opened(ControllerSession.componentPages())
        // in program mode the settings are kept for the next eco or comfort
        edit(vm, SettingProgramType.Eco, 16.5f, Duration.ofHours(2), false)
        assertEquals(16.5f, Config.ecoSettingTemp)
        assertEquals(Duration.ofHours(2), Config.ecoSettingDuration)
        assertEquals("0", value("3/4"))
        edit(vm, SettingProgramType.Comfort, 23f, Duration.ofMinutes(90), false)
        vm.selectMode(CircuitProgramButton.Comfort).awaitValue { (it as ModeButtonAction.Loading).data !is Payload.Loading }
        assertEquals(23.0, value("3/4").toDouble(), 0.01)
        assertEquals("90", value("2/10"))
        // while comfort runs, a new comfort setting reaches the circuit at once
        edit(vm, SettingProgramType.Comfort, 24.5f, Duration.ofHours(1), false)
        assertEquals(24.5, value("3/4").toDouble(), 0.01)
        assertEquals("60", value("2/10"))
    }

    @Test
    fun editHeatingAndSinkingTemperature() {
        val vm = opened(ControllerSession.componentPages())
        edit(vm, SettingProgramType.Heating, 22f, null, false)
        assertEquals(22.0, value("3/51").toDouble(), 0.01)
        // from the circuit screen the room target follows; from the settings it does not
        assertEquals(22f, vm.circuitData!!.circuit.targetTemperatureRoom)
        edit(vm, SettingProgramType.Sinking, 17f, null, true)
        assertEquals(17.0, value("3/53").toDouble(), 0.01)
        assertEquals(22f, vm.circuitData!!.circuit.targetTemperatureRoom)
    }
}
