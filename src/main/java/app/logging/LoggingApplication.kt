package app.logging

import android.app.Application
import app.restart.AppContextHolder
import logging.LoggingConstants
import timber.log.Timber

abstract class LoggingApplication : Application(), ToolkitApp {

    abstract val constants: LoggingConstants

    /** The logger the application writes to; every planted tree receives its calls. */
    val logger: Timber.Forest
        get() = Timber

    /**
     * Subclasses may override this with null; init then throws unless forceLogToSystem is set.
     */
    open val externalLogTree: Timber.Tree? by lazy {
        ExternalLogTree(this)
    }

    /** Receives every log call when the external tree is planted. */
    abstract fun externalLog(priority: Int, tag: String?, message: String, t: Throwable?)

    open fun init() {
        // The application context is stored before any tree is planted.
        AppContextHolder.context = applicationContext
        if (constants.forceLogToSystem) {
            // Each init call plants one more tree.
            Timber.plant(Timber.DebugTree())
        } else {
            val externalLogTree = externalLogTree ?: throw NullPointerException("loggerTree == null")
            Timber.plant(externalLogTree)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after the base onCreate, once per process.
        init()
    }
}
