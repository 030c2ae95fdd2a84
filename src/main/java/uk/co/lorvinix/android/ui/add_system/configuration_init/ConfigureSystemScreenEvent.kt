/*
 * Declares the closed set of configuration screen events; each case is @Parcelize, so the
 * Parcelable contract needs no hand-written code.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_init

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ConfigureSystemScreenEvent : Parcelable {
    @Parcelize
    data class Error(val error: Throwable) : ConfigureSystemScreenEvent

    /**
     * The throwable is private, so callers cannot read it, yet it still counts in equals and is
     * parceled.
     */
    @Parcelize
    data class CertificateError(
        private val error: Throwable,
        val message: String? = null
    ) : ConfigureSystemScreenEvent

    @Parcelize
    data class ConnectionCheckError(
        private val error: Throwable,
    ) : ConfigureSystemScreenEvent

    @Parcelize
    object LanConnected : ConfigureSystemScreenEvent

    @Parcelize
    object Ready : ConfigureSystemScreenEvent
}
