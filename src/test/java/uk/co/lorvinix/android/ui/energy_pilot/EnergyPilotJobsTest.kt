package uk.co.lorvinix.android.ui.energy_pilot

import android.content.Context
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingMode
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.ElectricityTariffsBottomSheetUiEvent
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.ElectricityTariffsBottomSheetViewModel
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.ElectricityTariffsEvent
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotDetailFragment
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotEvent
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.shared.tempwheel.PercentageWheel
import uk.co.lorvinix.android.ui.system.SystemComponentParentFragment
import uk.co.lorvinix.android.ui.system.SystemComponentParentFragmentArgs
import uk.co.lorvinix.android.ui.system.SystemComponentsViewModel

/** §8: the energy pilot page and its tariff sheet against the stand-in's AeroWIN Deluxe (node 1). */
@RunWith(RobolectricTestRunner::class)
class EnergyPilotJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { ControllerSession.server }
    }

    private val koin get() = ControllerSession.koin

    /** A heat pump system of its own for each test, as the writes change it. */
    private val system by lazy {
        ControllerSession.server.state().createEnergyPilotSystem("b@example.org", "Heat pump house", "Graz")
    }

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
        ControllerSession.await { runBlocking { systems.getFullSystemOnce(id) }?.boilers?.firstOrNull()?.takeIf { it.energyPilotAvailable } }
        val page = koin.get<SystemComponentsViewModel>().run {
            load(id)
            systemLiveData.awaitValue { it is Payload.Success && it.data!!.isNotEmpty() }.data!!
        }.single { it.isEnergyPilot }
        val vm = koin.get<EnergyPilotViewModel> { parametersOf(SavedStateHandle(mapOf("model" to page.component.toBaseComponent()))) }
        ControllerSession.await { vm.state.value.details.getOrNull()?.takeIf { it.availableCircuits.isNotEmpty() } }
        return vm
    }

    private fun tariffSheet() = koin.get<ElectricityTariffsBottomSheetViewModel> {
        parametersOf(SavedStateHandle(mapOf("ARG_SYSTEM_ID" to system.id())))
    }

    @Test
    fun viewSelectCircuitAndSetImpact() {
        val vm = opened()
        val details = vm.state.value.details.getOrNull()!!
        assertEquals(EnergyPilotOperatingMode.variableElectricityTariffs, details.energyPilotOperatingMode)
        assertTrue(details.isHotWaterEnabled)
        val circuit = details.availableCircuits.single()
        assertEquals("Heating circuit", circuit.name)
        assertEquals(5, vm.state.value.currentImpact)
        // the subtitle is the price of this hour from the controller's tariff list
        val price = ControllerSession.await { vm.state.value.subtitle }.resolve(ApplicationProvider.getApplicationContext<Context>())
        assertTrue(price.toString(), price.toString().matches(Regex("\\d+[.,]\\d\\dct/kWh")))

        vm.onEvent(EnergyPilotEvent.SetCircuit(circuit))
        assertEquals(circuit.id, vm.state.value.selectedCircuitId)
        vm.onEvent(EnergyPilotEvent.SetImpact(7))
        assertEquals(7, vm.state.value.currentImpact)
        ControllerSession.await { value("2/59/90").takeIf { it == "7" } }
    }

    @Test
    fun operatingModeHotWaterAndReload() {
        val vm = opened()
        vm.onEvent(EnergyPilotEvent.SetOperatingMode(EnergyPilotOperatingMode.pvSurplus))
        ControllerSession.await { value("1/59/99").takeIf { it == "1" } }
        vm.onEvent(EnergyPilotEvent.SetHotWaterEnabled(false))
        ControllerSession.await { value("3/60/6").takeIf { it == "0" } }
        ControllerSession.await {
            vm.state.value.details.getOrNull()?.takeIf { it.energyPilotOperatingMode == EnergyPilotOperatingMode.pvSurplus && !it.isHotWaterEnabled }
        }
        // the impact changed on the controller shows after a reload
        ControllerSession.server.state().changeAtController(system.id(), "1/2/59/90", "3")
        vm.onEvent(EnergyPilotEvent.Reload)
        ControllerSession.await { vm.state.value.currentImpact?.takeIf { it == 3 } }
    }

    @Test
    fun todaysTariffsAndSupplierChange() {
        opened()
        val sheet = tariffSheet()
        val tariffs = ControllerSession.await { sheet.state.value.tariffs.getOrNull()?.takeIf { it.isNotEmpty() } }
        assertTrue(tariffs.all { it.isToday() })
        ControllerSession.await { sheet.state.value.subtitle }
        val details = ControllerSession.await { sheet.state.value.supplierDetails?.getOrNull() }
        assertEquals(listOf("awattar_at", "awattar_de", "tibber"), details.supplierList)
        assertEquals("awattar_at", details.supplier)
        assertTrue(sheet.state.value.showSettings)

        sheet.onEvent(ElectricityTariffsEvent.ChangeSupplier("tibber"))
        ControllerSession.await { ControllerSession.server.state().tariffSupplier(system.id()).takeIf { it == "tibber" } }
        // the sheet opened again shows the new supplier and its prices
        val reopened = ControllerSession.await {
            tariffSheet().takeIf { s -> ControllerSession.await { s.state.value.supplierDetails?.getOrNull() }.supplier == "tibber" }
        }
        ControllerSession.await {
            reopened.state.value.tariffs.getOrNull()?.takeIf { it.isNotEmpty() && it.map { t -> t.marketPrice } != tariffs.map { t -> t.marketPrice } }
        }
    }

    /** Rules: tariffs load only in a tariff mode (the sheet closes otherwise); a supplier the controller refuses is an error. */
    @Test
    fun sheetClosesOutsideTariffModesAndRefusedSupplier() {
        val vm = opened()
        vm.onEvent(EnergyPilotEvent.SetOperatingMode(EnergyPilotOperatingMode.pvSurplus))
        ControllerSession.await { vm.state.value.details.getOrNull()?.takeIf { it.energyPilotOperatingMode == EnergyPilotOperatingMode.pvSurplus } }
        val sheet = tariffSheet()
        val events = ControllerSession.collect(sheet.uiEvents)
        ControllerSession.await { events.takeIf { ElectricityTariffsBottomSheetUiEvent.Close in it } }

        ControllerSession.await { sheet.state.value.supplierDetails?.getOrNull() }
        sheet.onEvent(ElectricityTariffsEvent.ChangeSupplier("nobody"))
        ControllerSession.await { events.takeIf { ElectricityTariffsBottomSheetUiEvent.ShowGenericError in it } }
        assertEquals("awattar_at", ControllerSession.server.state().tariffSupplier(system.id()))
    }

    /** The page as the dashboard's card opens it: the wheel shows the circuit's impact, the header this hour's price. */
    @Test
    fun pageShowsImpactAndPrice() {
        // not the wheel's resting middle (5)
        ControllerSession.server.state().changeAtController(system.id(), "1/2/59/90", "8")
        val vm = opened()
        val item = koin.get<SystemComponentsViewModel>().run {
            load(system.id())
            ControllerSession.await { (systemLiveData.value as? Payload.Success)?.data }
        }.single { it.isEnergyPilot }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        ControllerSession.await { host.childFragmentManager.primaryNavigationFragment?.view }
        host.navController.navigate(R.id.action_to_system_component_parent,
            SystemComponentParentFragmentArgs(system.id(), item.component.component.identifier, asEnergyPilot = true).toBundle())
        val page = ControllerSession.await {
            (host.childFragmentManager.primaryNavigationFragment as? SystemComponentParentFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<EnergyPilotDetailFragment>()?.firstOrNull()?.view
        }
        val price = ControllerSession.await { vm.state.value.subtitle }.resolve(activity)
        ControllerSession.await { page.findViewById<TextView>(R.id.tvSubtitle).text.toString().takeIf { it == price } }
        ControllerSession.await { page.findViewById<PercentageWheel>(R.id.percentageWheel).selectedValue.takeIf { it == 8f } }
    }
}
