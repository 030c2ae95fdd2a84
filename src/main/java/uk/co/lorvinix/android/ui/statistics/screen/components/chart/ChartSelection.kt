/*
 * Draws a wrapping set of tappable chips, one for each chart graph option, and passes taps to the
 * caller's callback without changing any selection here. Each chip's look follows the option's
 * selected flag: selected chips are filled, and the others show an outline on the background
 * colour. Each chip runs its own coroutine that watches the option's loadable state and shows a
 * small spinner once that state has held for 200 ms. isLoadingState is the one check shared by the
 * effect key and the watched flow.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.chart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.debounce
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import tariff.Loadable
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.statistics.shared.ChartGraphOption

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChartSelection(
    modifier: Modifier = Modifier,
    availableGraphs: List<ChartGraphOption>,
    onChartGraphOptionClicked: (ChartGraphOption) -> Unit,
) {
    // The context is read once per composition and reused to resolve every chip's name.
    val viewContext = LocalContext.current

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        availableGraphs.forEach { option ->
            val shape = RoundedCornerShape(20.dp)
            // Modifier order matters: clip comes before clickable so the click indication stays
            // inside the rounded shape, and padding is added last so it sits inside the background
            // and border.
            var chartOptionModifier = Modifier
                .clip(shape)
                .clickable(
                    onClick = { onChartGraphOptionClicked(option) },
                )
                .background(
                    if (option.selected) {
                        colorResource(id = R.color.colorPrimary_light2)
                    } else {
                        colorResource(id = R.color.colorBackground)
                    },
                    shape = shape,
                )
            // Unselected chips get a 1 dp border in the selected fill colour, so both states share
            // the same edge colour.
            if (!option.selected) {
                chartOptionModifier = chartOptionModifier.border(
                    width = 1.dp,
                    color = colorResource(id = R.color.colorPrimary_light2),
                    shape = shape,
                )
            }
            chartOptionModifier = chartOptionModifier.padding(horizontal = 8.dp, vertical = 6.dp)

            Row(
                modifier = chartOptionModifier,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Loading flag follows the option's loadable state, debounced by 200 ms.
                var isLoading by remember { mutableStateOf(false) }
                // The key is the current loading value, so the effect restarts when that value
                // changes. Because of the debounce, a state that reverts within 200 ms never
                // reaches isLoading. For example, a load that ends after 150 ms shows no spinner
                // at all.
                LaunchedEffect(isLoadingState(option)) {
                    snapshotFlow { isLoadingState(option) }
                        .debounce(200.toDuration(DurationUnit.MILLISECONDS))
                        .collect {
                            isLoading = it
                        }
                }
                // This is a 6 dp circular dot in the option's own colour that marks which series
                // the chip stands for.
                Spacer(
                    modifier = Modifier
                        .background(
                            color = colorResource(id = option.metadata.color),
                            shape = CircleShape,
                        )
                        .size(6.dp)
                        .align(Alignment.CenterVertically),
                )
                // Selection only swaps between the primary and secondary medium styles, and both
                // are forced to 11 sp.
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = option.metadata.name.resolve(viewContext),
                    style = (if (option.selected)
                        MyComfortTheme.lorvinixTypography.primaryMedium
                    else
                        MyComfortTheme.lorvinixTypography.secondaryMedium).copy(fontSize = 11.sp),
                )
                // The spinner follows the debounced flag, not the raw state.
                AnimatedVisibility(visible = isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(10.dp), strokeWidth = 1.dp)
                }
            }
        }
    }
}

/** Evaluates whether chart option is in loading state. */
private fun isLoadingState(option: ChartGraphOption): Boolean {
    // Any loadable state other than Loading counts as not loading.
    return option.metadata.loadableState is Loadable.Loading
}
