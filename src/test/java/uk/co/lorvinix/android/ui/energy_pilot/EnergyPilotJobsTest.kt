package uk.co.lorvinix.android.ui.energy_pilot

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingMode
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.ElectricityTariffsBottomSheetViewModel
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.ElectricityTariffsEvent
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotEvent
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.system.SystemComponentsViewModel

/** §8: the energy pilot page and its tariff sheet against the stand-in's AeroWIN Deluxe (node 1). */
@RunWith(RobolectricTestRunner::class)
class EnergyPilotJobsTest {
    companion object {
        private val system by lazy {
            ControllerSession.server.state().createEnergyPilotSystem("b@example.org", "Heat pump house", "Graz")
        }

        @BeforeClass @JvmStatic
        fun server() { ControllerSession.server }
    }

    private val koin get() = ControllerSession.koin

    private fun value(key: String) = ControllerSession.server.state().datapointValue(system.id(), "1/$key")

    /** Signs in, selects the heat pump system, looks it up and opens its energy pilot page as the pager does. */
    private fun opened(): EnergyPilotViewModel {
        system
        ControllerSession.signIn()
        val id = system.id()
        val systems = koin.get<SystemRepository>()
        runBlocking {
            systems.setCurrentSelectSystemId(id)
            systems.lookupSystem(id, true)
        }
        val boiler = ControllerSession.await { runBlocking { systems.getFullSystemOnce(id) }?.boilers?.firstOrNull() }
        val vm = koin.get<EnergyPilotViewModel> { parametersOf(SavedStateHandle(mapOf("model" to boiler.toBaseComponent()))) }
        ControllerSession.await { vm.state.value.details.getOrNull() }
        return vm
    }

    private fun tariffSheet() = koin.get<ElectricityTariffsBottomSheetViewModel> {
        parametersOf(SavedStateHandle(mapOf("ARG_SYSTEM_ID" to system.id())))
    }

    @Test
    fun operatingModeAndHotWater() {
        val vm = opened()
        vm.onEvent(EnergyPilotEvent.SetOperatingMode(EnergyPilotOperatingMode.pvSurplus))
        ControllerSession.await { value("1/59/99").takeIf { it == "1" } }
        vm.onEvent(EnergyPilotEvent.SetHotWaterEnabled(false))
        ControllerSession.await { value("3/60/6").takeIf { it == "0" } }
    }

    @Test
    fun supplierChange() {
        opened()
        val sheet = tariffSheet()
        val details = ControllerSession.await { sheet.state.value.supplierDetails?.getOrNull() }
        assertEquals(listOf("awattar_at", "awattar_de", "tibber"), details.supplierList)
        assertEquals("awattar_at", details.supplier)
        assertTrue(sheet.state.value.showSettings)

        sheet.onEvent(ElectricityTariffsEvent.ChangeSupplier("tibber"))
        ControllerSession.await { ControllerSession.server.state().tariffSupplier(system.id()).takeIf { it == "tibber" } }
        // the sheet opened again shows the new supplier
        ControllerSession.await {
            tariffSheet().let { s -> ControllerSession.await { s.state.value.supplierDetails?.getOrNull() } }.takeIf { it.supplier == "tibber" }
        }
    }
}
