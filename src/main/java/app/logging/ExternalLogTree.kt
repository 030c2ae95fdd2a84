/*
 * A Timber tree that hands every log call unchanged to the application's `externalLog`.
 */
package app.logging

import timber.log.Timber

class ExternalLogTree(val app: LoggingApplication) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        app.externalLog(priority, tag, message, t)
    }
}
