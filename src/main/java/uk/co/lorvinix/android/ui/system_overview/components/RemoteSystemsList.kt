/*
 * Shows the remote systems in a LazyColumn, one RemoteSystemListItem per entry, and adds
 * placeholder rows while isLoading is true. The list's scroll state is shared with
 * OnBottomReached, which receives onLoadMore, so paging is tied to this list's own scrolling. Rows
 * past the end of systems get a null model and are drawn as placeholders. Sample data for previews
 * is at the end of the file.
 */
package uk.co.lorvinix.android.ui.system_overview.components

import uk.co.lorvinix.android.ui.compose.OnBottomReached
import androidx.compose.foundation.layout.Arrangement
import uk.co.lorvinix.android.ui.compose.OnBottomReached
import androidx.compose.foundation.layout.fillMaxWidth
import uk.co.lorvinix.android.ui.compose.OnBottomReached
import androidx.compose.foundation.lazy.LazyColumn
import uk.co.lorvinix.android.ui.compose.OnBottomReached
import androidx.compose.foundation.lazy.rememberLazyListState
import uk.co.lorvinix.android.ui.compose.OnBottomReached
import androidx.compose.runtime.Composable
import uk.co.lorvinix.android.ui.compose.OnBottomReached
import androidx.compose.runtime.remember
import uk.co.lorvinix.android.ui.compose.OnBottomReached
import androidx.compose.ui.Modifier
import uk.co.lorvinix.android.ui.compose.OnBottomReached
import androidx.compose.ui.res.dimensionResource
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.ui.compose.OnBottomReached
import uk.co.lorvinix.android.ui.system_overview.SystemUiModel

@Composable
fun RemoteSystemsList(
    modifier: Modifier = Modifier,
    systems: List<SystemUiModel>,
    isLoading: Boolean,
    onSelect: (SystemModel?) -> Unit,
    onLoadMore: () -> Unit,
    searchText: String
) {
    val listState = rememberLazyListState()

    // This must be the same listState that is given to the LazyColumn below, so that
    // OnBottomReached follows this list's scrolling.
    listState.OnBottomReached(onLoadMore)

    // While loading, placeholder rows are shown: six for an empty list, otherwise one extra row
    val finalCount = remember(isLoading, systems.size) {
        // For example, 10 systems while loading gives 11 rows, and 0 systems while loading gives
        // 6. Once loading stops, the count returns to systems.size.
        when {
            systems.isEmpty() && isLoading -> 6
            isLoading -> systems.size + 1
            else -> systems.size
        }
    }

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_padding_size_xsmall))
    ) {
        // getOrNull returns null for any index at or beyond systems.size, so the extra rows become
        // placeholders instead of throwing.
        items(finalCount) { index ->
            RemoteSystemListItem(
                model = systems.getOrNull(index),
                isLoading = isLoading,
                onSelect = onSelect,
                searchText = searchText,
                modifier = Modifier.animateItem()
            )
        }
    }
}

/**
 * Two sample rows, the first marked as selected, both with empty ids and no status or IP address.
 */
private val previewSystems = listOf(
    SystemUiModel(
        system = SystemModel(
            id = "",
            name = "System name",
            city = "City",
            status = null,
            ipAddress = null,
            address1 = ""
        ),
        isSelected = true
    ),
    SystemUiModel(
        system = SystemModel(
            id = "",
            name = "Second system name",
            city = "Second City",
            status = null,
            ipAddress = null,
            address1 = ""
        )
    )
)
