/*
 * Draws the saved-kerosene statistic tile from one count, savedInKm. The headline shows the count
 * with an info dialog, a fixed subheadline follows, and a Rive "Flight" artboard shows progress.
 * setProgressProperty is the Rive update callback, so it runs on each AndroidView update. It
 * writes the count into the animation's "progress" property as a percentage toward the next step
 * defined in TileConstants.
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
import app.rive.runtime.kotlin.core.ViewModelInstance
import tariff.Loadable
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.statistics.screen.SingleValueStatisticsTile

@Composable
fun SavedKeroseneTile(item: SingleValueStatisticsTile.SavedKerosene) {
    Column {
        StatisticTileHeadline(
            loadable = item.savedInKm,
            singularRes = R.string.lorvinix_kerosene_saved_headline,
            pluralRes = R.string.lorvinix_kerosene_saved_headline_pl,
            infoRes = R.string.lorvinix_kerosene_saved_description,
        )
        Text(
            text = stringResource(R.string.lorvinix_kerosene_saved_subheadline),
            style = MyComfortTheme.lorvinixTypography.secondaryBook.copy(fontSize = 11.sp),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp),
        )
        // The Rive view is rebuilt only if the resource or artboard changes. Count changes reach
        // it through updateCall.
        RiveComposable(
            resId = R.raw.talea_system_icons_answers,
            artboardName = "Flight",
            updateCall = { vml -> setProgressProperty(item, vml) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp)
        )
    }
}

fun setProgressProperty(item: SingleValueStatisticsTile.SavedKerosene, vml: ViewModelInstance) {
    // The property takes a percentage from 0 to 100. The value is cast to Int only after the
    // Value check; otherwise progress is 0.
    vml.getNumberProperty("progress").value =
        if (item.savedInKm is Loadable.Value)
            // For example, savedInKm of 750 gives a next step of 1000 and a progress of 75. Any
            // count of 1,000,000 or more yields 100.
            TileConstants.getProgressToNextStepValue((item.savedInKm as Loadable.Value<Int>).value)
        else
            0.0f
}
