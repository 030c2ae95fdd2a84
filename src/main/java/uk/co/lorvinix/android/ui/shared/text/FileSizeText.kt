/*
 * Renders a byte count as a short file size on one line, formatted by the platform Formatter and
 * cached for each byte value.
 */
package uk.co.lorvinix.android.ui.shared.text

import android.text.format.Formatter
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Composable
fun FileSizeText(
    modifier: Modifier = Modifier,
    bytes: Long,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
) {
    val context = LocalContext.current
    // Keyed on bytes alone, so the formatted string is rebuilt only when the count changes.
    val text = remember(bytes) {
        // Non-breaking spaces from the formatter become regular spaces
        Formatter.formatShortFileSize(context, bytes).toString().replace("\u00a0", " ")
    }
    // Width wraps to the text, and any overflow is cut off with an ellipsis instead of wrapping to
    // a second line.
    Text(
        modifier = modifier.wrapContentWidth(),
        text = text,
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}
