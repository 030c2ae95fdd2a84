/*
 * Draws a rounded, elevated Material button with an icon and a small label for the energy pilot
 * controls. The public composable sets the colours, elevation and shape of Button, then hands its
 * content to a private RowScope extension. That extension lays out the icon and text and tints the
 * icon from the same enabled flag.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.lorvinix.android.ui.compose.theme.AppColors

@Composable
fun EnergyPilotControlButton(
    modifier: Modifier = Modifier,
    text: String,
    iconRes: Int,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    // heightIn sets only a 44dp minimum, so wrapped or large text can make the button taller. When
    // disabled, the surface and brand colours give way to the background and disabled-text
    // colours, while elevation stays at 8dp.
    Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 44.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppColors.theme_surface_primary,
            contentColor = AppColors.theme_brand_primary,
            disabledBackgroundColor = AppColors.theme_background_primary,
            disabledContentColor = AppColors.theme_text_disabled
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 8.dp,
            pressedElevation = 12.dp,
            disabledElevation = 8.dp,
            hoveredElevation = 12.dp,
            focusedElevation = 12.dp
        ),
        shape = RoundedCornerShape(15.dp)
    ) {
        // The enabled flag is passed again because the icon tint is chosen inside the content, not
        // taken from the button's content colour.
        EnergyPilotControlButtonContent(iconRes, enabled, text)
    }
}

@Composable
private fun RowScope.EnergyPilotControlButtonContent(
    iconRes: Int,
    enabled: Boolean,
    text: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With contentDescription null, screen readers rely on the text label alone. The explicit
        // tint overrides the button's contentColor for the icon only, so the label keeps the brand
        // colour.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (enabled) AppColors.brand_fireEngineRed else AppColors.theme_text_disabled
        )
        Text(
            text = text,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 16.sp
        )
    }
}
