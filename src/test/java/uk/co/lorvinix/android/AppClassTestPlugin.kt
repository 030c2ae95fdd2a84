package uk.co.lorvinix.android

import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test side only (META-INF/services). Robolectric creates the application (AppClass) anew for every
 * test, and AppClass.onCreate starts Koin, which may be started only once: the Koin of the previous
 * test is stopped first. Crashlytics ends the process (System.exit) on an uncaught exception when no
 * default handler is set, as on the JVM: one that prints the exception keeps the test JVM alive.
 * The stand-in server (AppStart.server) starts before the first application.
 */
class AppClassTestPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        // the backend is there before the app starts: AppClass's Koin reads lorvinix.api.url once
        AppStart.server
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught exception in thread ${thread.name}")
                e.printStackTrace()
            }
        }
    }
}
