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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.system.model.ActuatorTest
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.ui.actuator_tests.details.ActuatorState
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreenEvent
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailViewModel
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenEvent
import uk.co.lorvinix.android.ui.dashboard.startDemo

/** §17: the opened test (passed through the route) switches on, and leaving turns it off again. */
@RunWith(RobolectricTestRunner::class)
class TestDetailTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun actuatorTogglesOnAndIsTurnedOffOnExit() {
        val app = ApplicationProvider.getApplicationContext<AppClass>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
        val koin = GlobalContext.get()
        val boiler = runBlocking {
            koin.get<UserRepository>().activateDemoMode()
            koin.get<SystemRepository>().getFullSystemOnce("0")!!.boilers!!.first()
        }
        koin.get<SystemRepository>().setCurrentSelectSystemId("0")
        val tests = listOf(ActuatorTest.AshConveyor, ActuatorTest.IgnitionElement)
        val opened = OverviewScreenEvent.OpenActuatorTest(boiler.toBaseComponent(false), tests, tests[1])
        // the detail route carries the event as text
        val routed = OverviewScreenEvent.OpenActuatorTest.fromNavigationArgument(opened.asNavigationData()!!)!!
        assertEquals(opened, routed)

        val vm = koin.get<TestDetailViewModel> { parametersOf(routed) }
        val events = mutableListOf<TestDetailScreenEvent>()
        val collector = CoroutineScope(Dispatchers.Main).launch { vm.events.collect { events += it } }
        settle()
        assertEquals(tests, vm.state.value.pages.map { it.test })

        vm.toggle(tests[1])
        settle()
        val page = vm.state.value.pages[1]
        assertEquals(ActuatorState.on, page.state)
        assertEquals(tests[1].stateDisplayValueFor(app, ActuatorState.on), page.displayValue)

        vm.onExit()
        settle()
        assertEquals(listOf(TestDetailScreenEvent.ShowLoading, TestDetailScreenEvent.Exit), events)
        assertEquals(ActuatorState.off, vm.state.value.pages[1].state)
        collector.cancel()
    }

    @Test
    fun sliderSnapsToItsStepAndTheTableRowsAreShownWhileOn() {
        val tests = listOf(ActuatorTest.InducedDraughtFan)
        val vm = detail(tests, tests[0])
        vm.toggle(tests[0])
        settle()
        vm.onSliderChange(vm.state.value.pages[0], 37f)
        assertEquals(40f, vm.state.value.pages[0].sliderValue)
        vm.onSliderChangeDone(vm.state.value.pages[0])
        settle()

        val page = vm.state.value.pages[0]
        assertEquals(ActuatorState.on, page.state)
        assertEquals(40f, page.sliderValue)
        assertEquals(tests[0].tableOids, page.table.map { it.oid })
    }

    /** The detail view model of [opened] among [tests] of the demo boiler, as the detail route gives it. */
    private fun detail(tests: List<ActuatorTest>, opened: ActuatorTest): TestDetailViewModel {
        startDemo()
        val koin = GlobalContext.get()
        val boiler = runBlocking { koin.get<SystemRepository>().getFullSystemOnce("0")!!.boilers!!.first() }
        koin.get<SystemRepository>().setCurrentSelectSystemId("0")
        val event = OverviewScreenEvent.OpenActuatorTest(boiler.toBaseComponent(false), tests, opened)
        return koin.get<TestDetailViewModel> { parametersOf(event) }.also { settle() }
    }

    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}
