/*
 * Renders the electricity tariff list as a lazy column. The composable only creates the column and
 * delegates to populateTariffList, which adds a sticky header and then one row per tariff. Because
 * populateTariffList is an extension on LazyListScope, it can also fill another lazy list. Each
 * row shows its time span, a coloured category dot and the price. The JvmName fixes the name of
 * the generated class that Java callers see.
 */
@file:JvmName("ElectricityTariffsContentKt")

package uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.threeten.bp.format.DateTimeFormatter
import text.holder.LocalizedText
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariff
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.utils.extensions.text

/**
 * The tariff sheet: a sticky header (title, current tariff subtitle, settings and close) above
 * one row per tariff, in the order given.
 */
@Composable
fun ElectricityTariffsContent(
    subtitle: LocalizedText?,
    onCloseClicked: () -> Unit,
    onSettingsClicked: (() -> Unit)?,
    items: List<ElectricityTariff>,
) {
    // Only the width is filled; the height comes from the caller's constraints.
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        populateTariffList(items, subtitle, onCloseClicked, onSettingsClicked)
    }
}

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.populateTariffList(
    items: List<ElectricityTariff>,
    subtitle: LocalizedText?,
    onCloseClicked: () -> Unit,
    onSettingsClicked: (() -> Unit)?,
) {
    // stickyHeader is experimental, hence the opt-in above. The header stays pinned while rows
    // scroll beneath it, and its surface background keeps them from showing through.
    stickyHeader {
        // Without supplier settings the header's left button stays disabled.
        ElectricityTariffHeader(
            modifier = Modifier
                .background(AppColors.theme_surface_primary)
                .padding(horizontal = 10.dp, vertical = 12.dp),
            subtitle = subtitle,
            onCloseClick = onCloseClicked,
            onBackClick = onSettingsClicked,
        )
    }
    // No key is given, so items are identified by position; if the list is reordered, rows
    // recompose by index rather than moving.
    items(items) { tariff -> ElectricityTariffRow(tariff) }
}

/**
 * "HH:mm-HH:mm" on the left, the price with its unit on the right, and a dot in the price
 * category's colour (none when the category is unknown).
 */
@Composable
private fun ElectricityTariffRow(tariff: ElectricityTariff) {
    // HH:mm gives 24-hour times with leading zeros, so a tariff from 7:05 to 9:30 reads
    // "07:05-09:30".
    val formatter = DateTimeFormatter.ofPattern("HH:mm")
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot is laid out even when there is no category, only transparent, so the times stay
        // aligned across rows.
        Box(
            modifier = Modifier
                .size(10.dp)
                .background(tariff.priceCategory?.let { Color(it.color) } ?: Color.Transparent, CircleShape)
        )
        // weight(1f) gives the time text all the width left after the dot and the price, which
        // pushes the price to the row's end.
        Text(
            text = "%s-%s".format(tariff.startDateTime.format(formatter), tariff.endDateTime.format(formatter)),
            modifier = Modifier.weight(1f),
            color = AppColors.theme_brand_primary,
            fontSize = 15.sp,
        )
        Text(
            text = tariff.priceStringWithUnit.text,
            color = AppColors.theme_brand_secondary,
            fontSize = 15.sp,
        )
    }
}
