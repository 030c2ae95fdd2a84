package app.logging

import logging.LogTree

/**
 * Forwards every log call, unfiltered, to the application's externalLog.
 */
class ExternalLogTree(val app: LoggingApplication) : LogTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        app.externalLog(priority, tag, message, t)
    }
}
