package app.logging

import android.app.Application
import android.content.Context
import logging.LogTree
import logging.SystemLogTree

abstract class LoggingApplication : Application(), ToolkitApp {

    abstract val constants: RegistrationClickListener

    private val defaultConstants: RegistrationClickListener = LogHolder()

    /**
     * Subclasses may override this with null; init then throws unless forceLogToSystem is set.
     */
    open val externalLogTree: LogTree? by lazy {
        ExternalLogTree(this)
    }

    open fun init() {
        val applicationContext: Context = applicationContext
        // LogHolder is filled before any tree is planted.
        LogHolder.context = applicationContext
        LogHolder.logger = constants
        if (constants.forceLogToSystem) {
            val systemLogTree = SystemLogTree()
            if (systemLogTree === Logger.root) {
                throw IllegalArgumentException("Cannot plant Logger into itself.")
            }
            // Adding is locked on the shared list; each init call adds one more tree.
            synchronized(LoggerRegistry.trees) {
                LoggerRegistry.trees.add(systemLogTree)
            }
        } else {
            val externalLogTree = externalLogTree ?: throw NullPointerException("loggerTree == null")
            if (externalLogTree === Logger.root) {
                throw IllegalArgumentException("Cannot plant Logger into itself.")
            }
            synchronized(LoggerRegistry.trees) {
                LoggerRegistry.trees.add(externalLogTree)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after the base onCreate, once per process.
        init()
    }
}
