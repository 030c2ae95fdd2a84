/*
 * Shows a list of setting items inside a pull-to-refresh container and rounds the outer corners of
 * the group as a whole. BaseSettingsPageScreen passes its refresh callback to PullToRefresh and
 * click callbacks to each BaseSettingItem. PullToRefresh keeps its own refreshing flag, so callers
 * never control the spinner directly.
 */
package uk.co.lorvinix.android.ui.setting.base_settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState

@Composable
fun BaseSettingsPageScreen(
    modifier: Modifier = Modifier,
    appState: MainAppState,
    items: List<BaseSettingItemState>,
    onRefresh: () -> Unit,
    onItemClick: (item: BaseSettingItemState) -> Unit,
    onItemLongClick: (item: BaseSettingItemState) -> Unit,
) {
    // Horizontal padding is applied to the refresh box, so both the pull indicator and the list
    // sit inside it.
    PullToRefresh(
        modifier = modifier.padding(
            horizontal = dimensionResource(R.dimen.padding_card_200),
            vertical = 0.dp,
        ).fillMaxSize(),
        onRefresh = onRefresh,
    ) {
        // Read once here so every item in the list uses the same radius.
        val cornerRadius = dimensionResource(R.dimen.rounded_corner_100)
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = dimensionResource(R.dimen.settings_list_bottom_padding)),
        ) {
            // Keys come from item.id, so ids must be unique. Duplicate ids make LazyColumn throw.
            // Stable keys also let animateItem follow an item when it moves.
            itemsIndexed(
                items = items,
                key = { index, item -> item.id },
            ) { index, item ->
                val shape = when (index) {
                    // With 3 items, index 0 gets the top corners, index 1 gets no shape and index
                    // 2 gets the bottom corners. Index 0 is matched first, so a one-item list
                    // never reaches the last-item branch.
                    0 -> if (items.size == 1) RoundedCornerShape(cornerRadius)
                    else RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
                    // A single-item list gets all four corners rounded; middle items keep their
                    // square edges.
                    items.size - 1 -> RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius)
                    else -> null
                }
                // Animates appearance, removal and reordering of the item, matched by its key.
                val itemModifier = Modifier.animateItem()
                BaseSettingItem(
                    modifier = shape?.let { itemModifier.clip(it) } ?: itemModifier,
                    state = item,
                    onClick = { onItemClick(it) },
                    onLongClick = { onItemLongClick(it) },
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefresh(
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit,
    state: PullToRefreshState = rememberPullToRefreshState(),
    content: @Composable () -> Unit
) {

    val scope = rememberCoroutineScope()
    // Remembered locally, so the spinner state belongs to this composable and not to the caller.
    val refreshing = remember { mutableStateOf(false) }

    PullToRefreshBox(
        isRefreshing = refreshing.value,
        onRefresh = {
            scope.launch {
                refreshing.value = true
                // onRefresh is not a suspending call, so the spinner does not wait for any work it
                // starts. It stays visible for about 800 ms after onRefresh returns.
                onRefresh()
                delay(800)
                refreshing.value = false
            }
        },
        modifier = modifier,
        state = state,
        content = { content() }
    )

}
