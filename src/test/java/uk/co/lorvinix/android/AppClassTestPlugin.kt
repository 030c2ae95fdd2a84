package uk.co.lorvinix.android

import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test side only (META-INF/services). Robolectric creates the application (AppClass) anew for every
 * test, and AppClass.onCreate starts Koin, which may be started only once: the Koin of the previous
 * test is stopped first. Crashlytics ends the process (System.exit) on an uncaught exception when no
 * default handler is set, as on the JVM: one that prints the exception keeps the test JVM alive.
 * AppStart.newProcess() makes the process-wide state of a new process (and starts the stand-in server).
 */
class AppClassTestPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        // a new process: the stand-in is up before the app reads lorvinix.api.url (AppClass's Koin reads it
        // once), and androidx.startup / WorkManager / ProcessLifecycleOwner start anew for the new application
        AppStart.newProcess()
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught exception in thread ${thread.name}")
                e.printStackTrace()
            }
        }
    }
}
