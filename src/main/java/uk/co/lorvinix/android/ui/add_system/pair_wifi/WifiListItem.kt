/*
 * Renders one Wi-Fi network as a tappable card with a lock or open icon, the network name, a type
 * label and a small status slot on the right. The status slot shows signal bars, a spinner or a
 * check mark, depending on the connection state. On a tap, the card hands its own state back
 * through onAction, so the caller decides what happens. The composable keeps no state of its own,
 * and ConstraintLayout references place the two text lines between the icon and the status slot.
 */
package uk.co.lorvinix.android.ui.add_system.pair_wifi

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.components.SignalBars
import uk.co.lorvinix.android.ui.add_system.system_search.SystemItemConnectionState
import uk.co.lorvinix.android.ui.compose.theme.AppColors

/**
 * onAction receives the same state object that was drawn, so the caller can tell which network was
 * tapped without a separate key.
 */
@Composable
fun WifiListItem(
    modifier: Modifier = Modifier,
    state: WifiListItemState,
    onAction: (WifiListItemState) -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding), vertical = 8.dp),
        shape = RoundedCornerShape(16.dp),
        elevation = 8.dp
    ) {
        // Because clickable comes before padding, the 16dp padded area is also part of the touch
        // target.
        ConstraintLayout(
            modifier = Modifier
                .clickable { onAction(state) }
                .padding(16.dp)
        ) {
            // All four references exist before any constrainAs runs, which lets the icon and the
            // texts link to the type label and the status box even though those are declared
            // later.
            val (icon, name, wifiType, signal) = createRefs()

            // Lock icon for secured networks, plain Wi-Fi icon for open ones
            Icon(
                painter = painterResource(if (state.isOpenNetwork) R.drawable.ic_wifi_open else R.drawable.ic_wifi_closed),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon) {
                        start.linkTo(parent.start)
                        // The icon is anchored to the top of the name and the bottom of the type
                        // label, so the 36dp icon centres across the two text lines rather than
                        // the whole card.
                        top.linkTo(name.top)
                        bottom.linkTo(wifiType.bottom)
                    }
                    .size(36.dp)
            )

            Text(
                text = state.name,
                modifier = Modifier.constrainAs(name) {
                    linkTo(start = icon.end, end = signal.start, startMargin = 8.dp, endMargin = 8.dp)
                    top.linkTo(parent.top)
                    // With preferredWrapContent, a long name wraps in the space between the icon
                    // and the status box instead of running under the indicator.
                    width = Dimension.preferredWrapContent
                },
                fontWeight = FontWeight.SemiBold
            )

            // The hidden label wins over open, so a hidden open network reads as hidden while its
            // icon still uses the open drawable.
            val typeText = if (state.isHiddenNetwork) {
                stringResource(R.string.wifi_network_hidden)
            } else if (state.isOpenNetwork) {
                stringResource(R.string.wifi_network_open)
            } else {
                stringResource(R.string.wifi_network_secured)
            }
            Text(
                text = typeText,
                modifier = Modifier.constrainAs(wifiType) {
                    linkTo(start = icon.end, end = signal.start, startMargin = 8.dp, endMargin = 8.dp)
                    top.linkTo(name.bottom, margin = 2.dp)
                    width = Dimension.preferredWrapContent
                },
                color = AppColors.theme_fill_secondary,
                fontWeight = FontWeight.Normal
            )

            // The fixed 20dp box keeps the text column the same width as the indicator switches
            // between bars, spinner and check mark.
            Box(
                modifier = Modifier.constrainAs(signal) {
                    top.linkTo(name.top, margin = 4.dp)
                    bottom.linkTo(wifiType.bottom, margin = 4.dp)
                    end.linkTo(parent.end, margin = 4.dp)
                    width = Dimension.value(20.dp)
                    height = Dimension.value(20.dp)
                }
            ) {
                when (state.state) {
                    SystemItemConnectionState.READY -> {
                        // When there is no signal reading, the READY slot stays empty but still
                        // takes up its 20dp.
                        if (state.signalStrength != null) {
                            SignalBars(Modifier.size(20.dp), state.signalStrength)
                        }
                    }

                    SystemItemConnectionState.CONNECTING -> CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp
                    )

                    SystemItemConnectionState.CONNECTED -> Icon(
                        painter = painterResource(R.drawable.ic_check_circle),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
        }
    }
}
