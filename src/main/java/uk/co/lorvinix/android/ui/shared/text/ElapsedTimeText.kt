/*
 * Shows how long ago a timestamp was, measured against a reference time the caller passes in, as
 * one Material text element with optional color, size and line height.
 */
package uk.co.lorvinix.android.ui.shared.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import uk.co.lorvinix.android.utils.extensions.getRelativeTimeSpanString
import org.threeten.bp.ZonedDateTime

@Composable
fun ElapsedTimeText(
    modifier: Modifier = Modifier,
    time: ZonedDateTime,
    now: ZonedDateTime,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,

) {
    val context = LocalContext.current
    // Computed on every recomposition with no caching, so passing a new now value is what
    // refreshes the displayed label.
    val text = context.getRelativeTimeSpanString(time, now).toString()

    Text(
        modifier = modifier,
        text = text,
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight
    )
}
