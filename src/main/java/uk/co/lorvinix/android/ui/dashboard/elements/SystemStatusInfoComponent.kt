/*
 * Draws a compact dashboard status chip. The icon and label are tinted with the status colour on a
 * pill of the same colour at 10% alpha, followed by a small brand-coloured dot. When info is null
 * nothing is emitted. Tapping the chip hands the same SystemStatusInfo back through onClick.
 */
package uk.co.lorvinix.android.ui.dashboard.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.dashboard.SystemStatusInfo
import uk.co.lorvinix.android.utils.extensions.text

@Composable
fun SystemStatusInfoComponent(
    modifier: Modifier = Modifier,
    info: SystemStatusInfo?,
    onClick: (SystemStatusInfo) -> Unit,
) {
    // The whole row is emitted only for non-null info, and inside the lambda info is smart-cast to
    // non-null.
    info?.let {
        val color = info.color
        // The pill fill reuses the status colour at 10% opacity, so an opaque red becomes a faint
        // red tint while the icon and label stay at full colour.
        val background = color.copy(alpha = 0.1f)

        // The outer row adds 6dp end padding and 6dp spacing between the chip and the dot
        // separator.
        Row(
            modifier = modifier.padding(0.dp, 0.dp, 6.dp, 0.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clip comes before background and clickable, so the RectangleShape fill and the
            // ripple are both cut to the 50% rounded pill. Padding comes last, so the 6dp inset
            // sits inside the clickable area.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(percent = 50))
                    .background(
                        color = background,
                        shape = RectangleShape
                    )
                    .clickable { onClick(info) }
                    .padding(6.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks the icon as decorative, leaving the label text
                // to describe the status.
                Icon(
                    painter = painterResource(info.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp), tint = color,
                )
                Text(
                    text = info.label.text,
                    color = color,
                    fontSize = 11.sp,
                    lineHeight = 13.sp,
                    style = MyComfortTheme.lorvinixTypography.primaryMedium
                )
            }
            // Dot separator after the status chip
            Box(
                modifier = Modifier
                    .size(2.dp)
                    .clip(CircleShape)
                    .background(
                        color = AppColors.theme_brand_secondary,
                        shape = RectangleShape
                    )
            )
        }
    }
}
