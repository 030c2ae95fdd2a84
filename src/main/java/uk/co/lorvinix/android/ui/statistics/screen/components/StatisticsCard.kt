/*
 * Wraps content in a full-width white card with rounded corners that fades in after it is first
 * laid out. A remembered flag starts false and becomes true when the card is first positioned.
 * That moves the alpha target to 1 over 800ms. Once alpha reaches 0.4, the shadow colour target
 * switches from transparent to black over 700ms. Every placement also hands the card's layout
 * coordinates to onCardCoordinatesChanged.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import uk.co.lorvinix.android.R

@Composable
fun StatisticsCard(modifier: Modifier = Modifier, onCardCoordinatesChanged: (LayoutCoordinates) -> Unit = { _ -> }, cardContent: @Composable () -> Unit) {
    // Nothing here resets this flag, so the fade runs only once while the card stays in
    // composition.
    var animationVisibilityGuard by remember { mutableStateOf(false) }
    // The card fades in once positioned; its shadow only appears when it is mostly opaque
    val alphaAnimation by animateFloatAsState(targetValue = if (animationVisibilityGuard) 1f else 0f, animationSpec = tween(durationMillis = 800))
    // The target reads the animated alpha, so the shadow stays transparent until the fade has
    // passed 0.4 and only then starts turning black.
    val shadowColor by animateColorAsState(
        targetValue = if (animationVisibilityGuard && alphaAnimation >= 0.4f) Color.Black else Color.Transparent,
        animationSpec = tween(durationMillis = 700)
    )

    // The shadow is applied before alpha, so alpha does not fade it. Its appearance comes only
    // from the shadowColor animation.
    Box(
        modifier = modifier
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(10.dp),
                ambientColor = shadowColor,
                spotColor = shadowColor
            )
            .alpha(alphaAnimation)
            .background(color = colorResource(R.color.white), shape = RoundedCornerShape(10.dp))
            .fillMaxWidth()
            .onGloballyPositioned {
                // Fires on every position change, not just the first, so the caller always gets
                // the latest coordinates.
                onCardCoordinatesChanged(it)
                // After the first time, setting true again changes nothing and starts no new
                // animation.
                animationVisibilityGuard = true
            }
    ) {
        cardContent()
    }
}
