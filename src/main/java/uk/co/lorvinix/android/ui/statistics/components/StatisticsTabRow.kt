/*
 * Draws a pill-shaped segmented tab row for any list of entries that supply a string resource,
 * with a rounded surface behind the selected label. StatisticsTabRow works out the selected index,
 * passes it to drawIndicator for the highlight, and lets tabItems build one Tab per entry, each
 * labelled by tabLabel. The caller owns the selection: a tap only calls onEntrySelected, and the
 * row shows whichever selectedEntry is passed back in.
 */
package uk.co.lorvinix.android.ui.statistics.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme

@Composable
fun <T : StatisticsTabRowEntry> StatisticsTabRow(
    modifier: Modifier = Modifier,
    entries: List<T>,
    selectedEntry: T,
    onEntrySelected: (T) -> Unit,
) {
    // indexOf matches by equals and returns the first match, or -1 when selectedEntry is not in
    // entries.
    val selectedIndex = entries.indexOf(selectedEntry)
    // The container is transparent and the divider is empty, so the only row background is the
    // rounded rectangle drawn by the modifier.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier
            .height(38.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.theme_search_background_2), RoundedCornerShape(12.dp)),
        containerColor = Color.Transparent,
        indicator = { tabPositions ->
            drawIndicator(selectedIndex, tabPositions)
        },
        divider = {}
    ) { tabItems(entries, selectedEntry, onEntrySelected) }
}


@Composable
private fun drawIndicator(
    selectedTabIndex: Int,
    tabPositions: List<TabPosition>,
) {
    // This guard is needed because on an empty list lastIndex is -1, and coerceIn(0, -1) throws.
    // With three tabs, an index of -1 is clamped to 0, so the first tab is highlighted.
    // zIndex(-1f) draws the highlight behind the tab labels.
    if (tabPositions.isNotEmpty()) {

        // The selected index may be -1 when the selected entry is not in the list
        Box(
            Modifier
                .tabIndicatorOffset(tabPositions[selectedTabIndex.coerceIn(0, tabPositions.lastIndex)])
                .fillMaxWidth()
                .zIndex(-1f)
        ) {
            // Padding comes before height, so the 30dp surface plus 4dp on each side fills the
            // 38dp row height exactly.
            Box(
                Modifier
                    .padding(4.dp)
                    .height(30.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .background(colorResource(R.color.theme_surface_primary), RoundedCornerShape(10.dp))
            )
        }
    }
}

@Composable
private fun <T : StatisticsTabRowEntry> tabItems(
    tabs: List<T>,
    selectedTab: T,
    onTabSelected: (T) -> Unit
) {
    tabs.forEach { tab ->
        val isSelected = tab == selectedTab
        Tab(
            selected = isSelected,
            onClick = { onTabSelected(tab) },
        ) { tabLabel(tab) }
    }
}

@Composable
private fun tabLabel(option: StatisticsTabRowEntry) {
    val label = stringResource(option.stringRes)

    Text(
        text = label,
        style = MyComfortTheme.lorvinixTypography.primaryMedium.copy(
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        ),

        )
}
