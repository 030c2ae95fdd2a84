package uk.co.lorvinix.android.data.boiler

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.boiler.model.BoilerOperatingPhase
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.data.types.ProgramType

/**
 * The component repositories store each controller answer through the component's setFromOid:
 * the answer's oid path picks the field, its value the state.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentStateFromControllerTest {
    private val system = SystemModel(id = "s1", name = "House", city = "Vienna", status = null, ipAddress = null)

    // A controller answer as the cloud sends it: the path's fifth and sixth parts name the oid.
    private fun answer(oid: Oids, value: Any?) = OidPayloadModel("/1/60/1/${oid.key}/0", null, null, value)

    @Test
    fun boilerPhaseAndCircuitRoomTargetFollowTheController() {
        val boiler = Boiler(
            id = 1, systemID = "s1", remoteName = "Boiler", programType = ProgramType.unknown,
            nodeId = 60, functionId = 1, functionType = FunctionType.boilerGeneric
        )
        boiler.setFromOid(system, answer(Oids.operatingPhase, 3.0), null)
        assertEquals(BoilerOperatingPhase.modulationMode, boiler.operatingPhase)
        boiler.setFromOid(system, answer(Oids.operatingPhase, 42.0), null)
        assertEquals(BoilerOperatingPhase.unknown, boiler.operatingPhase)

        // a number sent as text
        val circuit = Circuit(
            id = 2, systemID = "s1", remoteName = "HC 1", programType = ProgramType.unknown,
            nodeId = 1, functionId = 2, functionType = FunctionType.circuitHCC
        )
        circuit.setFromOid(system, answer(Oids.targetTemperatureRoom, "21.5"), null)
        assertEquals(21.5f, circuit.targetTemperatureRoom)
    }
}
