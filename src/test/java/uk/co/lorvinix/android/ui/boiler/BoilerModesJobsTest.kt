package uk.co.lorvinix.android.ui.boiler

import androidx.lifecycle.LiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import uk.co.lorvinix.android.data.boiler.model.AeroWinDeluxeOperatingMode
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingMode
import uk.co.lorvinix.android.data.boiler.model.HybridOperationMode
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.system.BoilerTypeSession
import uk.co.lorvinix.android.ui.system.SystemComponentWithType

/** §6: the boiler screen's manual and the jobs of the other boiler types (State.createSystemWithBoiler). */
@RunWith(RobolectricTestRunner::class)
class BoilerModesJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { ControllerSession.server }
    }

    private fun opened(pages: List<SystemComponentWithType>): BoilerDetailViewModel {
        val vm = ControllerSession.koin.get<BoilerDetailViewModel>()
        vm.loadData(pages.first { it.component.isBoiler() && !it.isEnergyPilot }.component.toBaseComponent())
        vm.boilerUiLiveData.awaitValue { it is Payload.Success }
        return vm
    }

    private fun opened(type: String) = opened(BoilerTypeSession.componentPages(type))

    /** The page's action button of that id. */
    private fun button(vm: BoilerDetailViewModel, id: String) =
        vm.boilerUiLiveData.value!!.data!!.items.filterIsInstance<MainProgressButtonData>().first { it.id == id }

    /** The sheet the button opens: its entries' ids. */
    private fun sheet(vm: BoilerDetailViewModel, id: String): List<String?> = entries(vm, id).map { it.id }

    /** The entry the button's sheet marks as the current one. */
    private fun current(vm: BoilerDetailViewModel, id: String) = entries(vm, id).single { it.selected == true }.id

    private fun entries(vm: BoilerDetailViewModel, id: String): List<BottomSheetActionData> {
        val payload = vm.onActionButton(button(vm, id)).awaitValue { it !is Payload.Loading }
        val list = when (val p = (payload as Payload.Success).data) {
            is BoilerExtraActionPayload.Logwin -> p.list
            is BoilerExtraActionPayload.AeroWinEvo -> p.list
            is BoilerExtraActionPayload.AeroWinDeluxe -> p.list
            is BoilerExtraActionPayload.Hybrid -> p.list
            else -> emptyList()
        }
        return list.filterIsInstance<BottomSheetActionData>()
    }

    private fun <T> ok(live: LiveData<Payload<T>>) =
        assertTrue(live.awaitValue { it !is Payload.Loading } is Payload.Success)

    @Test
    fun openTheManual() {
        val vm = opened(ControllerSession.componentPages())
        val url = vm.manualUrl.awaitValue { it !is Payload.Loading }
        assertEquals(ControllerSession.server.cdnUrl() + "/manuals/en.html", url.data)
    }

    @Test
    fun logWinIgnitesNowAndAutomatically() {
        val vm = opened("logwin")
        // ready to ignite: the button opens the choice of automatic or immediate ignition
        assertTrue(button(vm, vm.keyBoilerLogwinStartIgnition).enabled)
        assertEquals(listOf(vm.keyBoilerIgniteAuto, vm.keyBoilerIgniteNow), sheet(vm, vm.keyBoilerLogwinStartIgnition))
        ok(vm.igniteBoilerNow())
        ok(vm.igniteBoilerAutomatically())
        val id = BoilerTypeSession.system("logwin").id()
        assertEquals(listOf("now", "automatic"), ControllerSession.server.state().ignitionCommands(id))
    }

    @Test
    fun aeroWinEvoOperatingModeAndHoliday() {
        val vm = opened("aerowin-evo")
        assertEquals(AeroWinEvoOperatingMode.entries.map { it.name }, sheet(vm, vm.keyAeroWinEvoOperationMode))
        assertEquals(AeroWinEvoOperatingMode.automatic.name, current(vm, vm.keyAeroWinEvoOperationMode))
        ok(vm.setAeroWinEvoOperationMode(AeroWinEvoOperatingMode.heating.name))
        assertEquals("2", BoilerTypeSession.value("aerowin-evo", "1/1/51/100"))
        ControllerSession.await { vm.boiler!!.operatingModeAeroWinEvo?.takeIf { it == AeroWinEvoOperatingMode.heating } }
        // holiday asks for a date instead
        assertTrue(vm.isHoliday(AeroWinEvoOperatingMode.holiday.name))
        ok(vm.setAeroWinEvoHoliday(LocalDate.of(2030, 8, 15)))
        assertEquals("15.08.2030", BoilerTypeSession.value("aerowin-evo", "1/1/3/78"))
    }

    @Test
    fun aeroWinDeluxeOperatingMode() {
        val vm = opened("aerowin-deluxe")
        assertEquals(AeroWinDeluxeOperatingMode.entries.map { it.name }, sheet(vm, vm.keyAeroWinDeluxeOperationMode))
        ok(vm.setAeroWinDeluxeOperationMode(AeroWinDeluxeOperatingMode.cooling.name))
        assertEquals("3", BoilerTypeSession.value("aerowin-deluxe", "1/1/50/68"))
        ControllerSession.await { vm.boiler!!.operatingModeAeroWinDeluxe?.takeIf { it == AeroWinDeluxeOperatingMode.cooling } }
    }

    @Test
    fun hybridOperationMode() {
        val vm = opened("aerowin-hybrid")
        assertTrue(vm.showHybrid())
        assertEquals(HybridOperationMode.aeroWin.map { it.name }, sheet(vm, vm.keyBoilerHybrid))
        ok(vm.setHybridOperationMode(HybridOperationMode.frostProtection.name))
        assertEquals("1", BoilerTypeSession.value("aerowin-hybrid", "1/4/50/5"))
        assertEquals(HybridOperationMode.frostProtection.name, current(vm, vm.keyBoilerHybrid))
    }
}
