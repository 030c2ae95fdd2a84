package uk.co.lorvinix.android.ui.circuit.hotwater

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession

/** §5: the hot-water screen (the stand-in's dedicated hot water, node 1 function 3). */
@RunWith(RobolectricTestRunner::class)
class HotWaterJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { ControllerSession.server }
    }

    private fun opened(): HotWaterCircuitViewModel {
        val pages = ControllerSession.componentPages()
        val vm = ControllerSession.koin.get<HotWaterCircuitViewModel>()
        vm.loadData(pages.first { it.component.isHotWater() }.component.toBaseComponent())
        ControllerSession.await { vm.getCircuitData()?.takeIf { vm.systemModel != null } }
        return vm
    }

    private fun value(key: String) = ControllerSession.server.state().datapointValue(ControllerSession.system.id(), "1/3/$key")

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

    @Test
    fun operationSelection() {
        val vm = opened()
        assertTrue(vm.setOperationSelection("automatic").awaitValue { it !is Payload.Loading } is Payload.Success)
        assertEquals("2", value("58/38"))
        assertTrue(vm.reload().awaitValue { it })
        assertTrue(vm.getCircuitData()!!.canEditProgram) // only in automatic
    }
}
