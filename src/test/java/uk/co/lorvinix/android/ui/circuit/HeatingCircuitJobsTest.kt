package uk.co.lorvinix.android.ui.circuit

import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession

/** §4: the heating circuit screen's writes reach the stand-in controller (node 1, function 2). */
@RunWith(RobolectricTestRunner::class)
class HeatingCircuitJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { ControllerSession.server }

        /** Signs in, looks the system up as the dashboard does and opens its first page (the circuit). */
        fun opened(): HeatingCircuitViewModel {
            val pages = ControllerSession.componentPages()
            val vm = ControllerSession.koin.get<HeatingCircuitViewModel>()
            vm.loadData(pages.first { it.component.isCircuit() && !it.isHotWater }.component.toBaseComponent())
            ControllerSession.await { vm.circuitData?.takeIf { vm.systemModel != null } }
            return vm
        }

        fun value(key: String) = ControllerSession.server.state().datapointValue(ControllerSession.system.id(), "1/2/$key")
    }

    private fun <T> done(live: androidx.lifecycle.LiveData<Payload<T>>) =
        assertTrue(live.awaitValue { it !is Payload.Loading } is Payload.Success)

    @Test
    fun viewReloadAndSetTargetTemperature() {
        val vm = opened()
        assertTrue(vm.reload().awaitValue { it })
        assertEquals(value("0/1").toFloat(), vm.circuitData!!.circuit.temperatureRoom)
        done(vm.setTemperature(23.5f))
        assertEquals(23.5, value("3/4").toDouble(), 0.01)
        assertTrue(vm.reload().awaitValue { it })
        assertEquals(23.5f, vm.circuitData!!.temperatureOnWheelKnob)
    }

    @Test
    fun programEcoAndDuration() {
        val vm = opened()
        vm.selectMode(CircuitProgramButton.Program(HeatingProgramType.program2))
            .awaitValue { (it as ModeButtonAction.Loading).data !is Payload.Loading }
        assertEquals(HeatingProgramType.program2.key.toString(), value("3/50"))
        done(vm.setTime(Duration.ofHours(2)))
        assertEquals("120", value("2/10"))
        assertTrue(vm.reload().awaitValue { it })
        assertEquals(HeatingProgramType.program2, vm.circuitData!!.programType)
        assertEquals(120L, vm.circuitData!!.customDuration!!.plusSeconds(30).toMinutes())
    }

    @Test
    fun holidayForChosenCircuits() {
        val vm = opened()
        val date = LocalDate.now().plusDays(7)
        done(vm.selectHoliday(date, listOf(vm.circuitData!!.circuit.id)))
        assertTrue(value("3/78") != "0")
        assertTrue(vm.reload().awaitValue { it })
        assertEquals(date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), vm.circuitData!!.holidayDateString)
    }
}
