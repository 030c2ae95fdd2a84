package uk.co.lorvinix.android.ui.circuit.hotwater

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.temp.TimeAndTempEditViewModel

/**
 * §5: the single-charge temperature of the stand-in's dedicated hot water (node 1 function 3).
 */
@RunWith(RobolectricTestRunner::class)
class HotWaterSettingsJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { ControllerSession.server }
    }

    @Test
    fun editSingleChargeTemperature() {
        val pages = ControllerSession.componentPages()
        val vm = ControllerSession.koin.get<HotWaterCircuitViewModel>()
        vm.loadData(pages.first { it.component.isHotWater() }.component.toBaseComponent())
        val water = ControllerSession.await { (vm.getCircuitData() as? HotWaterUiModel.DedicatedHotWater)?.takeIf { vm.systemModel != null } }
        val edit = ControllerSession.koin.get<TimeAndTempEditViewModel>()
        edit.setTemperature(vm.systemModel, water.component, SettingProgramType.SingleCharge, 60f, null, false)
        assertTrue(edit.saveResultLiveData.awaitValue { it !is Payload.Loading } is Payload.Success)
        assertEquals(60.0, ControllerSession.server.state().datapointValue(ControllerSession.system.id(), "1/3/5/51").toDouble(), 0.01)
        ControllerSession.await { (vm.getCircuitData() as HotWaterUiModel.DedicatedHotWater).component.temperatureSingleCharge?.takeIf { it == 60f } }
    }
}
