package uk.co.lorvinix.android.ui.system

import kotlinx.coroutines.runBlocking
import stubs.server.State
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession

/**
 * ControllerSession's account with a second system whose controller is of another boiler type
 * (State.createSystemWithBoiler: "logwin", "aerowin-evo", "aerowin-deluxe", "aerowin-hybrid",
 * "biowin2-manual"), one of each type a test class.
 */
object BoilerTypeSession {
    private val systems = mutableMapOf<String, State.SystemRecord>()

    fun system(type: String): State.SystemRecord = systems.getOrPut(type) {
        ControllerSession.server.state().createSystemWithBoiler("b@example.org", type, "Vienna", type)
    }

    /** Signs in, selects the system, looks it up as the dashboard does and gives its component pages. */
    fun componentPages(type: String): List<SystemComponentWithType> {
        val id = system(type).id()
        ControllerSession.signIn()
        val systems = ControllerSession.koin.get<SystemRepository>()
        runBlocking {
            systems.setCurrentSelectSystemId(id)
            systems.lookupSystem(id, true)
        }
        return ControllerSession.koin.get<SystemComponentsViewModel>().run {
            load(id)
            systemLiveData.awaitValue { it is Payload.Success && it.data!!.isNotEmpty() }.data!!
        }
    }

    /** The value the system's controller holds for node/function/group/index. */
    fun value(type: String, key: String): String = ControllerSession.server.state().datapointValue(system(type).id(), key)
}
