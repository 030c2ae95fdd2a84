/*
 * Renders the planted trees tile as a headline with the count, a message and a grid of dots in
 * which each filled dot stands for one tree. TreeDots sizes its grid from the width it is given
 * and fills the first count dots row by row. A gradient mask fades the grid out toward the bottom.
 * While the count is not loaded, a spinner is shown in a box of the same height, so the tile keeps
 * its size.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times

import tariff.Loadable

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.statistics.screen.SingleValueStatisticsTile

@Composable
fun PlantedTreesTile(item: SingleValueStatisticsTile.PlantedTrees) {

    Column {

        StatisticTileHeadline(
            Modifier,
            item.numberPlanted,
            R.string.num_trees,
            R.string.statistics_trees_planted,
            R.string.planted_trees_number
        )

        Text(
            text = stringResource(R.string.planted_trees_message),
            style = MyComfortTheme.lorvinixTypography.secondaryBook.copy(
                fontSize = 11.sp
            ),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 6.dp),
        )

        TreeDots(
            modifier = Modifier
                .padding(top = 8.dp, start = 16.dp, end = 16.dp),
            item.numberPlanted,
        )

    }
}

@Composable
fun TreeDots(
    modifier: Modifier = Modifier,
    count: Loadable<Int>,
    dotsPerLine: Int = 14,
) {
    // BoxWithConstraints exposes maxWidth, and the spacing and height below are derived from it.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth(1f)
            // Offscreen layer so the gradient mask only blends with the dots
            .graphicsLayer { alpha = 0.99f }
            .drawWithContent {
                // The dots are drawn first so that the mask below has something to cut into.
                drawContent()
                // DstIn keeps the drawn dots only where the gradient is opaque. The gradient runs
                // from transparent at the bottom (startY = height) to black at the top, so the top
                // rows are fully visible and the bottom rows fade out.
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black),
                        startY = size.height,
                        endY = 0f
                    ),
                    blendMode = BlendMode.DstIn
                )
            },
    ) {
        val boxWidth = maxWidth
        val dotSize = 10.dp

        // The spacing comes from the width left after ten dots, split ten ways. At 320dp wide this
        // gives (320 - 100) / 10 = 22dp.
        val spacerSize = (boxWidth - dotSize * 10) / 10
        // dotsPerLine is used as the row count. With 14 rows and 22dp spacing the height is 14 *
        // 22 + 14 * 10 - 7 = 441dp.
        val boxHeight = dotsPerLine * spacerSize + dotSize * dotsPerLine - 7.dp

        if (count is Loadable.Value) {
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(boxHeight),
            ) {
                // Each row holds 10 dots, so the grid can show at most dotsPerLine * 10 dots, and
                // any count above that fills every dot.
                repeat(dotsPerLine) { top ->
                    Row(
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        modifier = Modifier
                            .fillMaxWidth(1f),
                    ) {

                        // A dot is filled when its row-major index is below the count. For a count
                        // of 23, rows 0 and 1 are full and the first 3 dots of row 2 are filled.
                        repeat(10) { column ->
                            val filled = top * 10 + column < count.value.toInt()
                            // Every row except the first gets spacerSize as top padding, so the
                            // spacing goes between rows and not above the grid.
                            Box(
                                modifier = Modifier
                                    .padding(top = if (top != 0) spacerSize else 0.dp)
                                    .size(dotSize)
                                    .background(
                                        color = if (filled) {
                                            colorResource(R.color.circle_dot_filled)
                                        } else {
                                            colorResource(R.color.circle_dot_empty)
                                        },
                                        shape = CircleShape
                                    )
                            )
                        }
                    }

                }
            }
        } else {
            // The loading box uses the same boxHeight as the grid, so the tile height does not
            // change once the count arrives.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(boxHeight)
            ) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
