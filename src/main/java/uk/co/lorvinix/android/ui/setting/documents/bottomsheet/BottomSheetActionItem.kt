/*
 * Compose row for one bottom sheet action: a 24 dp icon and a label, 16 dp apart and centred
 * vertically.
 */
package uk.co.lorvinix.android.ui.setting.documents.bottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.lorvinix.android.R

/**
 * One tappable row of a [BottomSheet]: the icon, then the label. The whole row takes the click.
 */
@Composable
@Suppress("functionName")
fun BottomSheetActionItem(
    modifier: Modifier = Modifier,
    label: String,
    @DrawableRes drawableId: Int,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the padded area is part of the touch target and the
    // ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // contentDescription is null, so accessibility reads only the label and treats the icon as
        // decoration.
        Image(
            painter = painterResource(drawableId),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // No maxLines is set, so a long label wraps and makes the row taller.
        Text(
            text = label,
            color = colorResource(R.color.theme_text_primary),
            fontSize = 16.sp,
            lineHeight = 21.sp
        )
    }
}
