/*
 * Shows a card that lists each Wi-Fi prerequisite with an on or off icon, plus a button that hands
 * control back through onAction. WifiPermissionInfo decides from WifiPermissionState which rows
 * appear, and WifiPermissionInfoElement draws one row, choosing its icon and tint from a single
 * flag.
 */
package uk.co.lorvinix.android.ui.add_system.system_search

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.components.MainProgressButtonComposable
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.utils.wifi.WifiPermissionState

/**
 * enabled only gates the button; the rows always reflect state.
 */
@Composable
fun WifiPermissionInfo(
    modifier: Modifier = Modifier,
    state: WifiPermissionState,
    enabled: Boolean = true,
    onAction: () -> Unit,
) {
    val context = LocalContext.current

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.space_wide), vertical = 8.dp),
        shape = RoundedCornerShape(16.dp),
        elevation = 8.dp
    ) {

        Column(
            modifier = Modifier
                .background(MyComfortTheme.colors.surface)
                .padding(18.dp),
            verticalArrangement = Arrangement.Top,
        ) {

            WifiPermissionInfoElement(
                stringResource(R.string.add_system_search_information_permission),
                state.wifiPermission
            )

            // The location row depends on the shared needsLocationPermission flag, not on this
            // state instance.
            if (WifiPermissionState.needsLocationPermission) {
                WifiPermissionInfoElement(
                    stringResource(R.string.add_system_search_information_location),
                    state.locationPermissionReady
                )
            }

            // A null gpsEnabled leaves the GPS row out entirely rather than showing it as off.
            state.gpsEnabled?.let {
                WifiPermissionInfoElement(
                    stringResource(R.string.add_system_search_information_gps_enabled),
                    it
                )
            }

            // The WLAN row is always shown, whatever the other flags are.
            WifiPermissionInfoElement(
                stringResource(R.string.add_system_search_information_wlan_enabled),
                state.wifiEnabled
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Button text is resolved through the context rather than stringResource; the click
            // only forwards to onAction.
            MainProgressButtonComposable(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                enabled = enabled,
                text = context.getString(R.string.install_btn_allow_permissions),
                onClick = { onAction() }
            )
        }
    }
}

/**
 * Draws one status row; enabled picks both the on or off drawable and the green or secondary tint,
 * so icon and colour always agree.
 */
@Composable
fun WifiPermissionInfoElement(
    text: String,
    enabled: Boolean
) {
    // The paddings add up: 12.dp at the start plus 4.dp on every side gives 16.dp on the start
    // edge and 4.dp elsewhere.
    Row(
        modifier = Modifier
            .padding(start = 12.dp)
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val icon = painterResource(
            id = if (enabled) {
                R.drawable.ic_wlan_state_permission_on
            } else {
                R.drawable.ic_wlan_state_permission_off
            }
        )

        val tint = if (enabled) {
            AppColors.brand_green_validation
        } else {
            AppColors.theme_fill_secondary
        }

        // With a null contentDescription the icon is decorative, so accessibility services read
        // only the row's text.
        Icon(
            painter = icon,
            contentDescription = null,
            tint = tint
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(text = text)
    }
}
