/*
 * Draws a four-bar signal indicator sized to its layout constraints, with taller bars to the right
 * and bars lit in a colour chosen by the given strength. SignalBars measures the available space,
 * works out bar width, gap and each bar's height, then emits one SignalBar per SignalStrength
 * value.
 */
package uk.co.lorvinix.android.ui.add_system.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import uk.co.lorvinix.android.ui.add_system.SignalStrength
import uk.co.lorvinix.android.ui.compose.theme.AppColors

@Composable
private fun SignalBar(barWidth: Dp, offsetX: Dp, color: Color) {
    // The corner radius is twice the bar width, more than half of it, so the bar ends come out
    // fully rounded; offsetX is used as the bar's height.
    Box(
        modifier =
            Modifier
                .background(color, shape = RoundedCornerShape(2 * barWidth))
                .size(barWidth, offsetX),
    )
}

@Composable
internal fun SignalBars(
    modifier: Modifier = Modifier,
    signalStrength: SignalStrength,
) {
    val activeColor =
        when (signalStrength) {
            SignalStrength.BAD -> AppColors.brand_fireEngineRed
            SignalStrength.WEAK -> AppColors.brand_orangeYellow
            SignalStrength.GOOD -> AppColors.brand_green
            SignalStrength.GREAT -> AppColors.brand_green
        }

    // BoxWithConstraints is needed so maxWidth and maxHeight are known before the bars are sized.
    BoxWithConstraints(modifier = modifier) {
        // Four bars plus three half-width gaps fill the available width
        val barWidth = this.maxWidth / 5.5f
        val horizontalBarSpacing = barWidth / 2
        val horizontalStartOffset = this.maxHeight / 3.6f
        // Three steps from the shortest bar make the fourth bar reach maxHeight exactly; with
        // maxHeight 36dp the heights are 10, 18.67, 27.33 and 36dp.
        val horizontalOffsetIncrement = (this.maxHeight - horizontalStartOffset) / 3

        // Bottom alignment gives the bars a shared baseline, so they step up from left to right.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Bottom,
        ) {
            SignalStrength.values().forEachIndexed { index, signalStrengthBar ->
                if (index > 0) {
                    Spacer(Modifier.width(horizontalBarSpacing))
                }

                val offsetX = (horizontalOffsetIncrement * index) + horizontalStartOffset

                val color =
                    if (signalStrength >= signalStrengthBar) {
                        activeColor
                    } else {
                        AppColors.brand_pinkishGrey13
                    }

                SignalBar(
                    barWidth = barWidth,
                    offsetX = offsetX,
                    color = color,
                )
            }
        }
    }
}
