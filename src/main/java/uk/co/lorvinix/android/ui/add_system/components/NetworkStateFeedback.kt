/*
 * Shows the result of a network check as a coloured round icon over the expanding-circle ripple.
 * The state picks green for Success, red for Failure and blue for any other state. The colour
 * change animates, and the same branches pick the icon. The ripple draws that colour at 20% alpha,
 * with each circle starting at 10% progress. Optional content receives the current animated colour
 * so it can match.
 */
package uk.co.lorvinix.android.ui.add_system.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.utils.NetworkState

@Composable
fun NetworkStateFeedback(
    networkState: NetworkState,
    modifier: Modifier = Modifier,
    content: (@Composable BoxScope.(Color) -> Unit)? = null
) {
    // The animation fades from the old colour to the new one, so the ripple and the icon
    // background shift gradually. The icon itself switches at once.
    val backgroundColor by animateColorAsState(
        targetValue = when (networkState) {
            NetworkState.Success -> AppColors.brand_green
            NetworkState.Failure -> AppColors.brand_fireEngineRed
            else -> AppColors.scanCirclesBlue
        }
    )
    Box(modifier = modifier) {
        ExpandingCirclesBackground(
            modifier = Modifier.fillMaxSize(),
            color = backgroundColor.copy(alpha = 0.2f),
            minProgress = 0.1f
        )
        // The content is drawn after the ripple and before the icon, so the icon always stays on
        // top of it.
        content?.invoke(this, backgroundColor)
        // The 60dp circle is filled with the animated colour, and 12dp padding on each side leaves
        // 36dp for the white glyph.
        Icon(
            modifier = Modifier
                .size(60.dp)
                .align(Alignment.Center)
                .background(
                    color = backgroundColor,
                    shape = CircleShape
                )
                .padding(12.dp),
            imageVector = when (networkState) {
                NetworkState.Success -> ImageVector.vectorResource(id = R.drawable.ic_check_circle)
                NetworkState.Failure -> ImageVector.vectorResource(id = R.drawable.ic_close_circle)
                else -> ImageVector.vectorResource(id = R.drawable.ic_wifi_open)
            },
            contentDescription = null,
            tint = Color.White
        )
    }
}
