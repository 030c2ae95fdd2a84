package uk.co.lorvinix.android.ui.actuator_tests

import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.system.repo.ActuatorTestManager
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.ui.actuator_tests.start.ActuatorTestStartScreenEvent
import uk.co.lorvinix.android.ui.actuator_tests.start.ActuatorTestStartViewModel

/** §17: a system without an integrated circuit is ready at once, and opening marks the tests active. */
@RunWith(RobolectricTestRunner::class)
class ActuatorTestStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun systemWithoutIntegratedCircuitOpensTheTests() {
        val app = ApplicationProvider.getApplicationContext<AppClass>()
        // a device always has an id; the demo account names the device by it
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
        val koin = GlobalContext.get()
        runBlocking { koin.get<UserRepository>().activateDemoMode() }
        koin.get<SystemRepository>().setCurrentSelectSystemId("0")

        val vm = koin.get<ActuatorTestStartViewModel>()
        val events = mutableListOf<ActuatorTestStartScreenEvent>()
        val collector = CoroutineScope(Dispatchers.Main).launch { vm.events.collect { events += it } }
        settle()
        assertTrue(vm.state.value.ready)

        vm.openDetails()
        settle()
        assertEquals(listOf(ActuatorTestStartScreenEvent.Ready), events)
        assertTrue(koin.get<ActuatorTestManager>().areTestsActive)
        collector.cancel()
    }

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}
