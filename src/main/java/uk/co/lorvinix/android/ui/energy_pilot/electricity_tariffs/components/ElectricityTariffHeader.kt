/*
 * Draws the top bar of the electricity tariffs screen as one full-width row: a back arrow, a
 * centred title with an optional subtitle under it, and a close button. The caller supplies the
 * click actions and the subtitle, and nothing is stored here.
 */
package uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import text.holder.LocalizedText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.elements.CloseButton
import uk.co.lorvinix.android.ui.compose.elements.ImageButton
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.utils.extensions.text

/**
 * The caller's modifier goes only on the outer row, and fillMaxWidth is chained after it.
 */
@Composable
fun ElectricityTariffHeader(
    modifier: Modifier = Modifier,
    subtitle: LocalizedText?,
    onCloseClick: () -> Unit,
    onBackClick: (() -> Unit)?
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button is shown but disabled when no back action is given
        ImageButton(
            modifier = Modifier.padding(7.dp),
            resId = R.drawable.icon_arrow_back,
            enabled = onBackClick != null,
            onClick = onBackClick ?: {}
        )
        // weight(1f) gives this column all the width left after the two buttons, so a long title
        // wraps between them instead of pushing the close button out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.electricity_tariffs_title),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.theme_brand_primary,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            // When subtitle is null no second Text is composed, so the column holds only the title
            // and spacedBy adds no 3dp gap.
            subtitle?.let {
                Text(
                    text = it.text,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.theme_brand_secondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            }
        }
        // The close button gets the same 7dp padding as the back arrow, which keeps both ends of
        // the row the same size.
        CloseButton(
            Modifier.padding(7.dp),
            onCloseClick
        )
    }
}
