/*
 * Unit tests for HotWaterUiModel's two variants, built from hand-made Circuit and HotWater models
 * under Robolectric. CircuitHotWater reads a circuit's holiday date, heating program and
 * single-charge flag to decide whether the controls are enabled, which button is selected and
 * whether the buttons are hidden. DedicatedHotWater decides from the program type whether single
 * charge can be edited, and where the wheel knob sits. Each check builds a new UI model after
 * setting the fields.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.threetenabp.AndroidThreeTen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HotWaterUiModelTest {

    @Before
    fun setUp() {
        // The ThreeTen backport is initialised with the app context before each test, ahead of the
        // LocalDate values the fixtures build.
        AndroidThreeTen.init(ApplicationProvider.getApplicationContext<Application>())
    }

    /**
     * Each call returns a new Circuit, so the apply blocks in one case never change the model
     * another case reads.
     */
    private fun circuit() = Circuit(
        id = 1, systemID = "0", remoteName = "HC1", programType = ProgramType.bioWIN2,
        nodeId = 1, functionId = 1, functionType = FunctionType.circuitHCC,
        date = LocalDate.of(2026, 12, 16),
    )

    private fun hotWater(programType: ProgramType) = HotWater(
        id = 2, systemID = "0", remoteName = "HW", programType = programType,
        nodeId = 2, functionId = 1, functionType = FunctionType.hotWater,
    )

    @Test
    fun circuitHotWaterFollowsTheCircuitProgram() {
        // Only a holiday date is set: no button is selected and the controls are disabled and
        // hidden.
        val onHoliday = HotWaterUiModel.CircuitHotWater(circuit().apply { dateHoliday = LocalDate.of(2026, 12, 24) })
        assertFalse(onHoliday.enabled)
        assertNull(onHoliday.selectedButton)
        assertTrue(onHoliday.areButtonsHidden)

        // Sinking still picks a button, but the controls stay disabled and hidden.
        val sinking = HotWaterUiModel.CircuitHotWater(circuit().apply { heatingProgramId = HeatingProgramType.sinking.key })
        assertFalse(sinking.enabled)
        assertEquals(HotWaterProgramButton.Program, sinking.selectedButton)
        assertTrue(sinking.areButtonsHidden)

        // Program 1 together with an active single charge: the single-charge button is selected
        // instead of Program.
        val charging = HotWaterUiModel.CircuitHotWater(circuit().apply {
            heatingProgramId = HeatingProgramType.program1.key
            singleChargeActive = true
        })
        assertTrue(charging.enabled)
        assertEquals(HotWaterProgramButton.SingleCharge, charging.selectedButton)
        assertFalse(charging.areButtonsHidden)
    }

    @Test
    fun dedicatedSingleChargeIsEditableOnlyOnInfinityPlusAndTheKnobFallsBackToTheTargetThenTen() {
        // A bioWIN2 hot water does not allow single-charge editing.
        assertFalse(HotWaterUiModel.DedicatedHotWater(hotWater(ProgramType.bioWIN2)).canEditSingleCharge)

        // single charge on, no single-charge temperature reported
        val water = hotWater(ProgramType.infinityPlusWall).apply {
            singleChargeActive = true
            targetTemperatureWater = 48f
        }
        // With no single-charge temperature set, the knob takes the target temperature of 48.
        assertEquals(48f, HotWaterUiModel.DedicatedHotWater(water).temperatureOnWheelKnob)

        // Once the target is null as well, the knob drops to 10.
        water.targetTemperatureWater = null
        assertEquals(10f, HotWaterUiModel.DedicatedHotWater(water).temperatureOnWheelKnob)
    }
}
