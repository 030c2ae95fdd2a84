/*
 * Holds the values for the dashboard's system-info empty state; every field has a default, so the
 * bare constructor gives blank text, no permission state, no button and both flags false.
 */
package uk.co.lorvinix.android.ui.dashboard

import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.utils.wifi.WifiPermissionState

data class SystemInfoEmptyStateData(
    val infoText: String = "",
    val permissionState: WifiPermissionState? = null,
    val actionButtonData: MainProgressButtonData? = null,
    val actionLoading: Boolean = false,
    val connectionRequested: Boolean = false,
)
