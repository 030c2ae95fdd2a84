/*
 * Draws a 30 dp round button filled with the brand colour, with a 24 dp drawable centred on it and
 * tinted with the primary text colour. The enabled flag controls both whether the button is
 * visible and whether it takes clicks.
 */
package uk.co.lorvinix.android.ui.compose.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import uk.co.lorvinix.android.R

@Composable
fun ImageButton(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int,
    contentDescription: String? = "",
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // A disabled button is fully transparent but still takes its space
    val alpha = if (enabled) 1f else 0f
    // Alpha comes first so it fades the background and the icon together. Clip comes before
    // clickable so the touch feedback stays inside the circle.
    Box(
        modifier = modifier
            .alpha(alpha)
            .size(30.dp)
            .background(colorResource(R.color.theme_brand_primary_opaque), CircleShape)
            .clip(CircleShape)
            .clickable(enabled = enabled, onClick = onClick)
    ) {
        // A 24 dp icon inside the 30 dp circle leaves a 3 dp ring of background on each side.
        Image(
            painter = painterResource(id = resId),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(colorResource(R.color.theme_text_primary))
        )
    }
}
