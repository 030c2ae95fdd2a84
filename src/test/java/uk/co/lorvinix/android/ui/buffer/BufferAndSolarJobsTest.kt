package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.buffer.model.BufferOperationMode
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.data.solar.model.SolarOperatingMode
import uk.co.lorvinix.android.data.solar.repo.SolarRepository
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

    private fun stored(c: SystemComponent) = runBlocking { koin<BufferRepository>().get(c.systemID, c.nodeId, c.functionId).first()!! }

    @Test
    fun viewBufferAndChangeItsOperationMode() {
        val c = page("Buffer")
        val vm = koin<BufferDetailViewModel>()
        vm.getBuffer(c).awaitValue { it is Payload.Success }
        settleUntil { vm.reload().awaitValue { true } == true }
        val mode = if (vm.buffer!!.bufferOperationMode == BufferOperationMode.solidFuel) BufferOperationMode.standby else BufferOperationMode.solidFuel
        assertTrue(vm.changeOperationMode(mode.name).awaitValue { it !is Payload.Loading } is Payload.Success)
        assertEquals(mode, stored(c).bufferOperationMode)
    }

    @Test
    fun bufferSwitchChangesTheOperationMode() {
        val c = page("Buffer")
        val vm = koin<BufferSwitchDetailViewModel>()
        vm.getBuffer(c).awaitValue { it is Payload.Success }
        settleUntil { vm.reload().awaitValue { true } == true }
        assertTrue(vm.changeOperationMode(BufferOperationMode.buffer.name).awaitValue { it !is Payload.Loading } is Payload.Success)
        assertEquals(BufferOperationMode.buffer, stored(c).bufferOperationMode)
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
        val solar = runBlocking { koin<SolarRepository>().get(c.systemID, c.nodeId, c.functionId).first()!! }
        assertEquals(mode, solar.operatingMode)
    }
}
