/*
 * Shows an empty-state message in the space it is given: a bold title in the primary brand colour,
 * a smaller info line in the secondary colour, and then any extra content the caller passes in.
 * All three sit in one centred column. The column scrolls vertically, so content taller than the
 * box can still be reached. Both texts come from LocalizedText values and are centre-aligned, with
 * the standard margin applied on either side.
 */
package uk.co.lorvinix.android.ui.compose.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import text.holder.LocalizedText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.utils.extensions.text

@Composable
fun StatelessEmptyStateComposable(
    title: LocalizedText,
    info: LocalizedText,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit) = {}
) {
    // The caller's modifier comes before fillMaxSize, so any padding or background the caller sets
    // applies to the full box.
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The two padding calls stack, giving 8 dp below the title and margin_standard on the
            // left and right.
            Text(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .padding(horizontal = dimensionResource(R.dimen.margin_standard)),
                text = title.text,
                color = AppColors.theme_brand_primary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            // The info line is set to 14 sp and semibold, while the title keeps the default size.
            Text(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_standard)),
                text = info.text,
                color = AppColors.theme_brand_secondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )

            // Extra content, such as a button, goes below the info line and is centred in the same
            // way.
            content()
        }
    }
}
