package uk.co.lorvinix.android.ui.setting.base_settings

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.system.SystemComponentWithType
import uk.co.lorvinix.android.ui.system.SystemComponentsViewModel
import uk.co.lorvinix.android.data.user.repo.UserRepository

/**
 * One stand-in server for the base settings tests: an owner account with one system. [signIn]
 * signs that account in through the app (Koin from AppClass) and selects the system.
 */
object ControllerSession {
    val server: StubServer by lazy {
        AppStart.server.also { it.state().createAccount("b@example.org", "password123", "B", true) }
    }
    val system by lazy { server.state().createSystem("b@example.org", "House", "Vienna") }

    val koin get() = GlobalContext.get()

    fun signIn() = runBlocking {
        system
        // the device's part (ANDROID_ID, the manifest's providers: WorkManager)
        AppStart.host()
        koin.get<UserRepository>().login("b@example.org", "password123")
        val systems = koin.get<SystemRepository>()
        systems.refreshSystemsOnly()
        systems.setCurrentSelectSystemId(system.id())
    }

    /** Signs in, looks the system up as the dashboard does and gives its component pages. */
    fun componentPages(): List<SystemComponentWithType> {
        signIn()
        val id = system.id()
        runBlocking { koin.get<SystemRepository>().lookupSystem(id, true) }
        return koin.get<SystemComponentsViewModel>().run {
            load(id)
            systemLiveData.awaitValue { it is Payload.Success && it.data!!.isNotEmpty() }.data!!
        }
    }

    /** Runs the main looper (and its clock, for delays) until [get] gives a value. */
    fun <T : Any> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Collects a screen's events as the screen does. */
    fun <T> collect(events: Flow<T>): MutableList<T> = mutableListOf<T>().also { list ->
        CoroutineScope(Dispatchers.Main.immediate).launch { events.collect { list += it } }
    }

    fun node(items: Collection<BaseSettingItemState>, id: String) =
        items.firstOrNull { it.id == id } as BaseSettingItemState.BaseSettingNodeState?
}
