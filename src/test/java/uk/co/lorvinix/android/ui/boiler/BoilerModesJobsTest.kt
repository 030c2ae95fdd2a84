package uk.co.lorvinix.android.ui.boiler

import androidx.lifecycle.LiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import org.threeten.bp.LocalDate
import uk.co.lorvinix.android.data.boiler.model.AeroWinDeluxeOperatingMode
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingMode
import uk.co.lorvinix.android.data.boiler.model.HybridOperationMode
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.system.BoilerTypeSession
import uk.co.lorvinix.android.ui.system.ComponentStart
import uk.co.lorvinix.android.ui.system.ComponentStart.shows
import uk.co.lorvinix.android.ui.system.ComponentStart.value
import uk.co.lorvinix.android.ui.system.SystemComponentWithType

/**
 * §6: the boiler screen's manual and the jobs of the other boiler types (State.createSystemWithBoiler); the heat
 * pumps' mode sheets (a title and a name on every row) and the phase and mode the page shows, from the start.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(qualifiers = "w411dp-h2000dp")
class BoilerModesJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { ControllerSession.server }

        const val MODE = "Boiler and buffer list detail operation mode"
    }

    @After
    fun signOut() { Config.token = "" }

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

    private fun openedPage(type: String): Pair<stubs.server.State.SystemRecord, BoilerDetailFragment> {
        val (email, system) = ComponentStart.newSystem(type)
        return system to ComponentStart.open<BoilerDetailFragment>(ComponentStart.signIn(email), "Heat pump")
    }

    @Test
    fun aeroWinEvoOperatingPhaseAndModeOnThePage() {
        val (_, page) = openedPage("aerowin-evo")
        // 51/100 = 1 and 51/101 = 1: the mode and the operating status by their names
        AppStart.eventually(true) { shows(page.requireView(), "Automatic") && shows(page.requireView(), "Heating") }
    }

    @Test
    fun aeroWinEvoModeSheet() {
        val (system, page) = openedPage("aerowin-evo")
        ComponentStart.clickButton(MODE)
        AppStart.eventually(listOf(MODE, "Standby", "Automatic", "Heating", "Cooling", "Hot water", "Operation holiday")) { ComponentStart.sheet() }
        ComponentStart.pick("Cooling")
        AppStart.eventually("3") { value(system, "1/1/51/100") }
        AppStart.eventually(true) { shows(page.requireView(), "Cooling") }
    }

    @Test
    fun aeroWinDeluxeModeSheet() {
        val (system, _) = openedPage("aerowin-deluxe")
        ComponentStart.clickButton(MODE)
        AppStart.eventually(listOf(MODE, "Standby", "Automatic", "Heating", "Cooling", "Hot water")) { ComponentStart.sheet() }
        ComponentStart.pick("Cooling")
        AppStart.eventually("3") { value(system, "1/1/50/68") }
    }

    @Test
    fun hybridModeSheet() {
        val (system, _) = openedPage("aerowin-hybrid")
        ComponentStart.clickButton("Mode")
        AppStart.eventually(true) { ComponentStart.sheet().let { it.size > 2 && it.first() == "Mode" && it.none(String::isBlank) } }
        ComponentStart.pick("Mode frost protection")
        AppStart.eventually("1") { value(system, "1/4/50/5") }
    }
}
