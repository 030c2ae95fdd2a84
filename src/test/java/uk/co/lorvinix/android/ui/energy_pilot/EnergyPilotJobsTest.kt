package uk.co.lorvinix.android.ui.energy_pilot

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingMode
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotEvent
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotViewModel

/** Energy pilot (jobs §8): the page's view model writes impact, operating mode and hot water to the controller. */
@RunWith(RobolectricTestRunner::class)
class EnergyPilotJobsTest {
    companion object {
        private lateinit var server: StubServer
        private lateinit var systemId: String

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("lorvinix.api.url", server.apiUrl())
            System.setProperty("lorvinix.cdn.url", server.cdnUrl())
            server.state().createAccount("e@example.org", "password123", "E", true)
            systemId = server.state().createSystem("e@example.org", "Home", "Linz").id()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private fun await(what: String, condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun impactOperatingModeAndHotWaterReachTheController() {
        val app = ApplicationProvider.getApplicationContext<AppClass>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
        val koin = GlobalContext.get()
        // login stores the tokens, then RefreshTokenExpirationWorker may throw (expedited + delayed work)
        runCatching { runBlocking { koin.get<UserRepository>().login("e@example.org", "password123") } }
        val systems = koin.get<SystemRepository>()
        systems.setCurrentSelectSystemId(systemId)
        runBlocking { systems.refreshAllSystems() }
        await("boiler") { runBlocking { koin.get<BoilerRepository>().getForSystem(systemId) }.isNotEmpty() }
        val boiler = runBlocking { koin.get<BoilerRepository>().getForSystem(systemId) }.first()
        val vm = koin.get<EnergyPilotViewModel> { parametersOf(SavedStateHandle(mapOf("model" to boiler.toBaseComponent(true)))) }
        await("circuit") { vm.state.value.selectedCircuit != null }

        vm.onEvent(EnergyPilotEvent.SetImpact(7))
        await("impact") { server.state().datapointValue(systemId, "1/2/59/90") == "7" }
        vm.onEvent(EnergyPilotEvent.SetOperatingMode(EnergyPilotOperatingMode.pvSurplus))
        await("mode") { server.state().datapointValue(systemId, "1/1/59/99") == "1" }
        vm.onEvent(EnergyPilotEvent.SetHotWaterEnabled(true))
        await("hot water") { server.state().datapointValue(systemId, "1/3/60/6") == "1" }
    }
}
