/*
 * Adapts a TabConfig to the shared GenericTab composable by resolving its title resource during
 * composition and passing index, count, icon and pager state through unchanged.
 */
package uk.co.lorvinix.android.ui.levels

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.lorvinix.android.ui.compose.scaffolds.GenericTab
import uk.co.lorvinix.android.ui.compose.scaffolds.TabConfig

/**
 * Renders the tab for one level page from its [TabConfig].
 */
@Composable
fun genericTabContent(
    index: Int,
    tabConfig: TabConfig,
    pagerState: PagerState,
) {
    // stringResource reads the title from the current configuration, so the text follows locale
    // changes on recomposition.
    GenericTab(
        index = index,
        text = stringResource(tabConfig.titleRes),
        count = tabConfig.count,
        iconRes = tabConfig.iconRes,
        pagerState = pagerState
    )
}
