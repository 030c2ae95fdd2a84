/*
 * Immutable data for one row of the system search list, including signal strength and connection
 * state.
 */
package uk.co.lorvinix.android.ui.add_system.system_search

import uk.co.lorvinix.android.ui.add_system.SignalStrength

data class SystemListItemState(
    val ssid: String,
    val bssid: String,
    val name: String,
    val macAddress: String,
    val typeShort: String,
    val signalStrength: SignalStrength,
    val state: SystemItemConnectionState
)
