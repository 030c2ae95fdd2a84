package uk.co.lorvinix.android.ui.boiler

import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession

/** §6: the boiler screen against the stand-in's pellet boiler (node 1, function 1). */
@RunWith(RobolectricTestRunner::class)
class BoilerJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { ControllerSession.server }
    }

    private fun opened(): BoilerDetailViewModel {
        val pages = ControllerSession.componentPages()
        val vm = ControllerSession.koin.get<BoilerDetailViewModel>()
        vm.loadData(pages.first { it.component.isBoiler() && !it.isEnergyPilot }.component.toBaseComponent())
        vm.boilerUiLiveData.awaitValue { it is Payload.Success }
        return vm
    }

    private fun value(key: String) = ControllerSession.server.state().datapointValue(ControllerSession.system.id(), "1/1/$key")

    private fun <T> ok(live: androidx.lifecycle.LiveData<Payload<T>>) =
        assertTrue(live.awaitValue { it !is Payload.Loading } is Payload.Success)

    @Test
    fun viewCauterisationAndReload() {
        val vm = opened()
        assertEquals("Pellet boiler", vm.boiler!!.name)
        assertTrue(vm.boilerUiLiveData.value!!.let { it as Payload.Success }.data!!.items.isNotEmpty())
        ok(vm.startCauterization())
        assertEquals("6", value("9/75"))
        assertTrue(vm.reload().awaitValue { it })
        val temperature = value("0/7").toFloat().stringFromValue(1, unit = "°")
        vm.boilerUiLiveData.awaitValue { ui -> ui.data!!.items.any { (it as? SimpleInfoListItemData)?.content == temperature } }
    }

    @Test
    fun ignitionLockTime() {
        val vm = opened()
        val time = ZonedDateTime.now().plusDays(1).withHour(6).withMinute(30)
        ok(vm.setIgniteBoilerLockTime(time))
        assertTrue(value("46/101").startsWith("06:30"))
        assertTrue(value("46/103").startsWith("06:30"))
        // the time shown in the lock time picker, once read back from the controller
        vm.boilerUiLiveData.awaitValue { vm.lockTimeDefaultValues.second == LocalTime.of(6, 30) }
    }
}
