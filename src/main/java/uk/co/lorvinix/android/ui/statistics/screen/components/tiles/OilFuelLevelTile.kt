/*
 * Renders the oil tank tile as a headline with the liter value, a short message and an animated
 * Rive tank. The tank is driven through two artboard properties, a "liters" text and a numeric
 * "progress". The Rive callback sets both properties on every call. A loaded value goes through
 * TileConstants to get the displayed step and the progress. Any other state clears both
 * properties.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import tariff.Loadable
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.statistics.screen.SingleValueStatisticsTile

@Composable
fun OilFuelLevelTile(item: SingleValueStatisticsTile.OilFuelLevel) {

    Column {

        StatisticTileHeadline(
            Modifier,
            item.liters,
            R.string.commons_x_short_liters,
            R.string.statistics_oil_tank,
            R.string.oil_level
        )

        Text(
            text = stringResource(R.string.oil_level_message),
            style = MyComfortTheme.lorvinixTypography.secondaryBook.copy(
                fontSize = 11.sp
            ),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp),
        )

        RiveComposable(
            resId = R.raw.tank,
            artboardName = "Tank",
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(vertical = 16.dp),

            ) { tank ->
            val liters = item.liters
            if (liters is Loadable.Value) {
                // toInt() drops any fractional part before the step lookup, so a value of 412.7 is
                // looked up as 412.
                val closestStep = TileConstants.getNextStepForValue(liters.value.toInt())
                tank
                    .getStringProperty("liters")
                    .setValue(String.format("%d l", closestStep))
                // The progress comes from the same truncated value as the label, so the label and
                // the fill stay in step.
                tank
                    .getNumberProperty("progress")
                    .setValue(TileConstants.getProgressToNextStepValue(liters.value.toInt()))
            } else {
                // This branch covers every Loadable state other than Value. It resets the text and
                // sets the progress to zero, so values written by an earlier call do not stay on
                // screen.
                tank
                    .getStringProperty("liters")
                    .setValue("")
                tank
                    .getNumberProperty("progress")
                    .setValue(0f)
            }
        }
    }
}
