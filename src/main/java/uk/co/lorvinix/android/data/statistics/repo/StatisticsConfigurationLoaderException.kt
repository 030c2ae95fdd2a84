/*
 * A sealed set of loading failures, each with a fixed message and the underlying exception as its
 * cause, so callers can match exhaustively on the kind.
 */
package uk.co.lorvinix.android.data.statistics.repo

sealed class StatisticsConfigurationLoaderException private constructor(message: String, cause: Throwable? = null) : Exception(message, cause) {
    class FileNotFound(override val cause: Throwable? = null) : StatisticsConfigurationLoaderException("Configuration file not found")
    class ParseError(override val cause: Throwable? = null) : StatisticsConfigurationLoaderException("Failed to parse configuration")
    class UnknownError(override val cause: Throwable? = null) : StatisticsConfigurationLoaderException("Unknown error while loading configuration", cause)
}
