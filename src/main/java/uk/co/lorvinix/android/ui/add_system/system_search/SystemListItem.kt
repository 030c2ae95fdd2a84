/*
 * Renders one search result as a card with a device's name, MAC address and signal bars, above a
 * tappable action strip whose content follows the item's connection state. The composable keeps no
 * state of its own: it reads everything from state and reports taps by passing that same object
 * back through onAction, so the caller must supply a new state to move the item between states.
 * One ConstraintLayout places the two text lines left of the signal icon and stacks a divider and
 * the action strip beneath them.
 */
package uk.co.lorvinix.android.ui.add_system.system_search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.add_system.components.SignalBars
import uk.co.lorvinix.android.ui.compose.theme.AppColors

@Composable
fun SystemListItem(modifier: Modifier = Modifier, state: SystemListItemState, onAction: (SystemListItemState) -> Unit) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.default_margin), vertical = 8.dp),
        shape = RoundedCornerShape(16),
        elevation = 8.dp,
    ) {
        ConstraintLayout {
            // These references are all created together and each is bound once by constrainAs
            // below; spread is the action strip at the bottom of the card.
            val (name, mac, signal, divider, spread) = createRefs()

            Text(
                text = state.name,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.constrainAs(name) {
                    // A bias of 0f keeps the name against the left margin inside the span between
                    // the card start and the signal icon, and preferredWrapContent lets a long
                    // name shrink to that span instead of running under the icon.
                    linkTo(start = parent.start, end = signal.start, startMargin = 16.dp, endMargin = 8.dp, bias = 0f)
                    top.linkTo(parent.top, margin = 16.dp)
                    width = Dimension.preferredWrapContent
                },
            )

            Text(
                text = state.macAddress,
                color = AppColors.theme_fill_secondary,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.constrainAs(mac) {
                    linkTo(start = parent.start, end = signal.start, startMargin = 16.dp, endMargin = 8.dp, bias = 0f)
                    // The MAC line sits 2dp under the name and uses the same horizontal bounds, so
                    // it is also kept clear of the signal icon.
                    top.linkTo(name.bottom, margin = 2.dp)
                    width = Dimension.preferredWrapContent
                },
            )

            // A fixed 20dp square at the top right, whose start edge is the right-hand limit for
            // both text lines.
            SignalBars(
                Modifier.constrainAs(signal) {
                    top.linkTo(parent.top, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    width = Dimension.value(20.dp)
                    height = Dimension.value(20.dp)
                },
                state.signalStrength,
            )

            Box(modifier = Modifier
                .constrainAs(divider) {
                    // The divider hangs from the MAC line rather than from the icon; it spans the
                    // full card width at 1dp high.
                    top.linkTo(mac.bottom, margin = 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(1.dp)
                }
                .background(AppColors.brand_divider)
            )

            Box(
                modifier = Modifier
                    .constrainAs(spread) {
                        top.linkTo(divider.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Linking the strip to the parent bottom with a fixed 50dp height makes it
                        // the bottom edge of the card, and the whole strip is the tap target, not
                        // just its label.
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(50.dp)
                    }
                    .clickable {
                        // Ignore taps while a connection attempt is in progress
                        if (state.state != SystemItemConnectionState.CONNECTING) {
                            onAction(state)
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // READY shows the connect label, CONNECTING shows a small spinner, and CONNECTED
                // shows the connected label; taps in the CONNECTED state still reach onAction.
                when (state.state) {
                    SystemItemConnectionState.READY -> Text(
                        text = stringResource(id = R.string.action_connect),
                        fontWeight = FontWeight.Bold,
                    )

                    SystemItemConnectionState.CONNECTING -> CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 2.dp,
                    )

                    SystemItemConnectionState.CONNECTED -> Text(
                        text = stringResource(id = R.string.connected),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}
