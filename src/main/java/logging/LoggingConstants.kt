package logging

/**
 * Settings of the application's logging.
 */
interface LoggingConstants {
    /** True plants a tree that writes to the system log instead of the external log. */
    val forceLogToSystem: Boolean
}
