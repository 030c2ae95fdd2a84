package uk.co.lorvinix.android.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

@Composable
fun LazyListState.OnBottomReached(loadMore: () -> Unit) {
    // True when nothing is visible or the last visible item is the last item of the list
    val shouldLoadMore =
        remember {
            derivedStateOf {
                // An empty list counts as reached, so the first page is requested straight away.
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf true

                lastVisibleItem.index == layoutInfo.totalItemsCount - 1
            }
        }

    // Convert the state into a cold flow and collect
    LaunchedEffect(shouldLoadMore) {
        // snapshotFlow emits only when the boolean changes, so loadMore runs once per arrival at
        // the bottom, not on every scroll.
        snapshotFlow { shouldLoadMore.value }
            .collect {
                // if should load more, then invoke loadMore
                if (it) loadMore()
            }
    }
}
