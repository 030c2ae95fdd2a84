package uk.co.lorvinix.android.ui.buffer

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.buffer.model.BufferOperationMode
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.data.solar.model.SolarOperatingMode
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.ui.buffer_switch.BufferSwitchDetailViewModel
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.dashboard.koin
import uk.co.lorvinix.android.ui.dashboard.settleUntil
import uk.co.lorvinix.android.ui.dashboard.startDemo
import uk.co.lorvinix.android.ui.solar.SolarDetailViewModel
import uk.co.lorvinix.android.ui.system.SystemComponentsViewModel

/** §7 in demo mode (the stand-in controller has no buffer or solar): view and change the operating modes. */
@RunWith(RobolectricTestRunner::class)
class BufferAndSolarJobsTest {

    private fun page(name: String): SystemComponent {
        startDemo()
        val vm = koin<SystemComponentsViewModel>()
        vm.load("0")
        return vm.systemLiveData.awaitValue { it is Payload.Success }.let { it as Payload.Success }.data!!
            .first { it.component.name == name }.component.toBaseComponent()
    }

    @Test
    fun viewBufferAndChangeItsOperationMode() {
        val c = page("Buffer")
        val vm = koin<BufferDetailViewModel>()
        val ui = vm.getBuffer(c).apply { awaitValue { it is Payload.Success } }
        settleUntil { vm.reload().awaitValue { true } == true }
        val mode = if (vm.buffer!!.bufferOperationMode == BufferOperationMode.solidFuel) BufferOperationMode.standby else BufferOperationMode.solidFuel
        assertTrue(vm.changeOperationMode(mode.name).awaitValue { it !is Payload.Loading } is Payload.Success)
        ui.awaitValue { vm.buffer!!.bufferOperationMode == mode }
    }

    @Test
    fun bufferSwitchChangesTheOperationMode() {
        val c = page("Buffer")
        val vm = koin<BufferSwitchDetailViewModel>()
        val ui = vm.getBuffer(c).apply { awaitValue { it is Payload.Success } }
        settleUntil { vm.reload().awaitValue { true } == true }
        assertTrue(vm.changeOperationMode(BufferOperationMode.buffer.name).awaitValue { it !is Payload.Loading } is Payload.Success)
        ui.awaitValue { vm.buffer!!.bufferOperationMode == BufferOperationMode.buffer }
    }

    @Test
    fun viewSolarAndChangeItsOperatingMode() {
        val c = page("Solar")
        val vm = koin<SolarDetailViewModel>()
        vm.loadSolar(c)
        vm.uiLiveData.awaitValue { it is Payload.Success }
        settleUntil { vm.reload().awaitValue { true } == true }
        val mode = if (vm.solar!!.operatingMode == SolarOperatingMode.standby) SolarOperatingMode.automatic else SolarOperatingMode.standby
        assertTrue(vm.setSolarOperatingMode(mode.name).awaitValue { it !is Payload.Loading } is Payload.Success)
        vm.uiLiveData.awaitValue { vm.solar!!.operatingMode == mode }
    }
}
