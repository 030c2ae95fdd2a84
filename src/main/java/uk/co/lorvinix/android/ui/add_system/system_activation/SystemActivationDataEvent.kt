/*
 * Closed set of one-off outcomes of the system activation flow, made Parcelable so they can go
 * into a Bundle; only Error carries a payload, the Throwable that caused it.
 */
package uk.co.lorvinix.android.ui.add_system.system_activation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Suppress("ConvertObjectToDataObject")
sealed interface SystemActivationDataEvent : Parcelable {

    @Parcelize
    object SystemActivated : SystemActivationDataEvent

    @Parcelize
    data class Error(val error: Throwable) : SystemActivationDataEvent

    @Parcelize
    object MissingDetails : SystemActivationDataEvent

    @Parcelize
    object ReadyToExit : SystemActivationDataEvent

    @Parcelize
    object ActivateSystemLater : SystemActivationDataEvent

    @Parcelize
    object VCardScanError : SystemActivationDataEvent

    @Parcelize
    object VCardScanned : SystemActivationDataEvent
}
