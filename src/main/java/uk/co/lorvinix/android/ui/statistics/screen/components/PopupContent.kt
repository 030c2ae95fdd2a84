/*
 * Draws a small popup card with a fixed width of 135dp. It is a shadowed white box with 10dp
 * rounded corners. The first line is a smaller time label, and below it comes one row per
 * PopupValue: a 6dp coloured dot followed by that value's text. Callers pass unresolved
 * LocalizedText, and each piece is resolved here against the current Android context, so the
 * language follows whatever context the popup is composed in.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import text.holder.LocalizedText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme

@Composable
internal fun PopupContent(timeText: LocalizedText, values: List<PopupValue>) {
    // Read once and shared by every resolve call in this card.
    val context = LocalContext.current
    // The shadow comes before the background so both use the same rounded shape and the shadow
    // sits under the white fill. Padding comes last, so it insets the content inside the card
    // rather than the shadow.
    Column(
        modifier = Modifier
            .width(135.dp)
            .shadow(4.dp, RoundedCornerShape(10.dp))
            .background(color = colorResource(R.color.white), shape = RoundedCornerShape(10.dp))
            .padding(12.dp)
    ) {
        Text(
            text = timeText.resolve(context),
            style = MyComfortTheme.lorvinixTypography.secondaryBook.copy(fontSize = 11.sp),
        )
        // The top padding separates the rows from the time label. spacedBy adds 12dp only between
        // rows, not before the first row or after the last.
        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // An empty list draws no rows, but the 12dp top padding of this inner column still
            // applies below the time label.
            values.forEach {
                Row {
                    // Coloured dot marking the value's series
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .background(it.color, CircleShape)
                            .align(Alignment.CenterVertically)
                    )
                    // The dot and the text are both centred vertically in the row, so the dot
                    // stays level with the middle of the text at this 13sp size.
                    Text(
                        text = it.text.resolve(context),
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .align(Alignment.CenterVertically),
                        style = MyComfortTheme.lorvinixTypography.primaryMedium.copy(fontSize = 13.sp)
                    )
                }
            }
        }
    }
}
