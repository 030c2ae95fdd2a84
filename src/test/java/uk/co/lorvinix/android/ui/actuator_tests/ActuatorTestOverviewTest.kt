package uk.co.lorvinix.android.ui.actuator_tests

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.system.model.ActuatorTest
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenEvent
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenUiEvent
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.collect
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin

/**
 * §17 against the stand-in: a bioWIN 2 FMPD boiler lists its actuator tests (level 101); opening
 * one while the boiler ignites asks to accept the risk, then the boiler is prepared
 * (operating mode target 4, until it reports operation state 40) and the test opens. The next
 * visit resets the boiler.
 */
@RunWith(RobolectricTestRunner::class)
class ActuatorTestOverviewTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            val state = ControllerSession.server.state()
            val id = ControllerSession.system.id()
            state.setNodeProgram(id, 1, "0x0000141500")
            state.nameDatapoint(id, "1/1/101/0", "39-014")
            state.nameDatapoint(id, "1/1/101/1", "39-023")
            // the boiler is igniting (operating phase 1)
            state.describeDatapoint(id, "1/1/2/1", "1", null, null, null)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun riskAcceptedPreparesTheBoilerAndOpensTheTest() {
        ControllerSession.signIn()
        val id = ControllerSession.system.id()
        runBlocking { koin.get<SystemRepository>().lookupSystem(id, true) }

        val vm = koin.get<OverviewViewModel>()
        val boiler = await { vm.state.value.componentsWithActuatorTests.singleOrNull() }
        assertEquals(listOf(ActuatorTest.AshConveyor, ActuatorTest.InducedDraughtFan), boiler.actuatorTests)

        val events = collect(vm.events)
        vm.onEvent(OverviewScreenUiEvent.OpenActuatorTest(boiler.component, ActuatorTest.InducedDraughtFan))
        val warning = await { events.filterIsInstance<OverviewScreenEvent.ShowRiskWarning>().firstOrNull() }
        vm.onEvent(OverviewScreenUiEvent.AcceptRisk(warning.component, warning.actuatorTest))
        val opened = await { events.filterIsInstance<OverviewScreenEvent.OpenActuatorTest>().firstOrNull() }
        assertEquals(OverviewScreenEvent.OpenActuatorTest(boiler.component, boiler.actuatorTests, ActuatorTest.InducedDraughtFan), opened)
        assertEquals("4", ControllerSession.server.state().datapointValue(id, "1/1/9/75"))

        // the list, loaded again, first resets the prepared boiler
        koin.get<OverviewViewModel>()
        await { ControllerSession.server.state().datapointValue(id, "1/1/9/75").takeIf { it == "1" } }
    }
}
