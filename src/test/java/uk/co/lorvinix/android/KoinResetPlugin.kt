package uk.co.lorvinix.android

import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test side only. Robolectric creates the application (AppClass) anew for every test, and
 * AppClass.onCreate starts Koin, which may be started only once: the Koin of the previous test is
 * stopped before that (META-INF/services).
 */
class KoinResetPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
    }
}
