/*
 * Builds statistic tiles inside a lazy staggered grid, plus the headline row those tiles share.
 * statisticTiles passes the tile list to gridCardsWithHorizontalPadding with statisticTileContent
 * as each card's body. StatisticTileHeadline turns a Loadable<Int> count into a singular or plural
 * string and shows it, or a spinner while loading. It passes that same string as the title to
 * StatisticTileInfoIcon. Tapping the icon opens an alert dialog whose message is the description
 * resource. Dismissing the dialog, or pressing its one confirm button, closes it.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import tariff.Loadable
import text.holder.LocalizedText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.shared.dialog.AlertDialogCompose
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.statistics.screen.SingleValueStatisticsTile
import uk.co.lorvinix.android.utils.extensions.text
import app.ui.util.ResourceText

/**
 * Each tile draws the content for its type (statisticTileContent).
 */
internal fun LazyStaggeredGridScope.statisticTiles(
    modifier: Modifier,
    horizontalPadding: Dp,
    tiles: List<SingleValueStatisticsTile>
) = gridCardsWithHorizontalPadding(modifier, horizontalPadding, tiles) {
    statisticTileContent(this)
}

@Composable
internal fun StatisticTileHeadline(
    modifier: Modifier = Modifier,
    loadable: Loadable<Int>,
    singularRes: Int,
    pluralRes: Int,
    infoRes: Int,
) {
    val count = loadable.getOrNull()
    // Only a loaded count of exactly 1 uses the singular resource, with no format argument. Every
    // other case uses the plural resource formatted with the count: a count of 3 gives pluralRes
    // formatted with 3, and a count of 0 gives pluralRes with 0. A missing count is also formatted
    // as 0.
    val countText = if (count == 1) stringResource(singularRes) else stringResource(pluralRes, loadable.getOrNull() ?: 0)
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(top = 16.dp, start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Until the loadable is a Loadable.Value, a small spinner replaces the text while
        // the info icon stays visible.
        if (loadable is Loadable.Value) {
            Text(
                text = countText,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = MyComfortTheme.lorvinixTypography.primaryMedium.copy(fontSize = 13.sp)
            )
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(12.dp),
                strokeWidth = 2.dp
            )
        }
        // The dialog title is the computed headline string, so opening the dialog while loading
        // shows the plural text formatted with 0.
        StatisticTileInfoIcon(Modifier.align(Alignment.CenterVertically), ResourceText.fromResource(infoRes), ResourceText.fromString(countText))
    }
}

@Composable
private fun StatisticTileInfoIcon(
    modifier: Modifier = Modifier,
    description: LocalizedText,
    title: LocalizedText,
) {
    // rememberSaveable keeps the open or closed state of the dialog across configuration changes.
    val showInfoDialog = rememberSaveable { mutableStateOf(false) }
    Icon(
        painter = painterResource(id = R.drawable.ic_info_toast),
        contentDescription = "More Info",
        modifier = modifier
            .size(16.dp)
            .clickable { showInfoDialog.value = true },
        tint = AppColors.theme_fill_secondary,
    )

    // The dialog stays in the composition while the flag is true. Both onCancel and onAction reset
    // the flag, which removes it.
    if (showInfoDialog.value) {
        val dialogData = DialogData(
            title = title.text,
            message = description.text,
            buttons = listOf(
                DialogButtonData.positive(stringResource(R.string.intro_confirm))
            )
        )

        AlertDialogCompose(
            data = dialogData,
            onCancel = { showInfoDialog.value = false },
            onAction = { showInfoDialog.value = false },
        )
    }
}
