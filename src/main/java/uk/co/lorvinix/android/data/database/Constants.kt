package uk.co.lorvinix.android.data.database

import org.threeten.bp.Duration

/**
 * Application-wide constants for temperature ranges and system operations.
 */
object Constants {
    
    /** Minimum valid temperature reading */
    const val minValidTemperature = -100.0f
    
    /** Maximum valid temperature reading */
    const val maxValidTemperature = 160.0f
    
    /** Timeout for reloading data */
    val reloadTimeout = Duration.ofMinutes(30)
    
}
