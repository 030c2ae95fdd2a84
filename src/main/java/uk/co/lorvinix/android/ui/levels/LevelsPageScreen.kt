/*
 * Renders a pull-to-refresh list of level items, with a centered placeholder when the list is
 * empty. LevelsPageScreen wraps a LazyColumn in a Box that carries the pullRefresh modifier.
 * populateLazyColumn fills the list from state.items and gives each row a clip shape based on its
 * position. A single refreshing flag is shared by refresh(), the pull state and the indicator, so
 * all three agree on whether the spinner is showing.
 */
package uk.co.lorvinix.android.ui.levels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.compose.theme.AppColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LevelsPageScreen(
	appState: MainAppState,
	state: LevelsPageScreenState,
	onRefresh: () -> Unit,
	onItemClick: (OidLevelItemState) -> Unit,
	onItemLongClick: (OidLevelItemState) -> Unit,
) {
	val scope = rememberCoroutineScope()
	// Held in remember so the flag survives recomposition. Both rememberPullRefreshState and
	// PullRefreshIndicator read it, which keeps the gesture and the spinner in step.
	val refreshing = remember { mutableStateOf(false) }

	// Shows the indicator for a fixed time after triggering the refresh
	fun refresh() = scope.launch {
		refreshing.value = true
		// onRefresh is only invoked, not awaited for a result, so hiding the spinner after the
		// delay does not depend on what the caller does.
		onRefresh.invoke()
		delay(1500)
		refreshing.value = false
	}

	// ::refresh becomes the gesture callback, and each completed pull launches a new coroutine in
	// scope.
	val refreshState = rememberPullRefreshState(refreshing.value, ::refresh)

	Box(
		modifier = Modifier
			.padding(horizontal = dimensionResource(id = R.dimen.keyline_3))
			.fillMaxSize()
			.pullRefresh(refreshState),
	) {
		// Read here because the LazyColumn builder block is not composable and cannot call
		// dimensionResource itself, so the value is passed down as a plain Dp.
		val corners = dimensionResource(id = R.dimen.card_corner_radius)
		LazyColumn(
			modifier = Modifier.fillMaxSize(),
			contentPadding = PaddingValues(top = dimensionResource(id = R.dimen.card_padding), bottom = 40.dp),
		) {
			populateLazyColumn(state, onItemClick, onItemLongClick, corners)
		}
		PullRefreshIndicator(
			refreshing.value,
			refreshState,
			Modifier.align(Alignment.TopCenter),
		)
	}
}

@Composable
fun LevelsPageEmptyState(modifier: Modifier = Modifier) {
	// The minimum height of 400 dp only sets a floor, so longer text can still make the column
	// taller.
	val colorModifier = modifier.fillMaxWidth().defaultMinSize(minHeight = 400.dp)
	Column(
		modifier = colorModifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Text(
			text = stringResource(id = R.string.levels_page_empty_list),
			modifier = Modifier
				.padding(bottom = 8.dp)
				.padding(vertical = 0.dp, horizontal = dimensionResource(id = R.dimen.keyline_1)),
			fontWeight = FontWeight.Normal,
			textAlign = TextAlign.Center,
		)
		Text(
			text = stringResource(id = R.string.levels_page_empty_list_more),
			modifier = Modifier.padding(vertical = 0.dp, horizontal = dimensionResource(id = R.dimen.keyline_1)),
			color = AppColors.theme_text_secondary,
			fontSize = 14.sp,
			fontWeight = FontWeight.Light,
			textAlign = TextAlign.Center,
		)
	}
}

private fun LazyListScope.populateLazyColumn(
	state: LevelsPageScreenState,
	onItemClick: (OidLevelItemState) -> Unit,
	onItemLongClick: (OidLevelItemState) -> Unit,
	corners: Dp,
) {
	// The index is ignored and the item's id is the key. LazyColumn requires keys to be unique, so
	// two items with the same id would fail.
	fun itemKey(index: Int, data: OidLevelItemState) = data.id

	// The placeholder is added as a keyed item of the same list. items() with a count of 0 then
	// adds nothing after it.
	if (state.items.isEmpty()) {
		item(key = "empty_state") {
			LevelsPageEmptyState()
		}
	}

	// Stable per-item keys let animateItem track rows across reorders, insertions and removals.
	items(
		count = state.items.size,
		key = { index -> itemKey(index, state.items[index]) },
	) { index ->
		val item = state.items[index]
		// Only the first and last items get rounded outer corners
		val modifier = Modifier.animateItem().let {
			// With 3 items, index 0 gets rounded top corners, index 2 gets rounded bottom corners
			// and index 1 stays unclipped.
			when (index) {
				0 -> if (state.items.size == 1) {
					it.clip(RoundedCornerShape(corners))
				} else {
					it.clip(RoundedCornerShape(topStart = corners, topEnd = corners))
				}
				// With a single item, index 0 matches the first branch, which rounds all four
				// corners.
				state.items.size - 1 -> it.clip(RoundedCornerShape(bottomEnd = corners, bottomStart = corners))
				else -> it
			}
		}
		// searchQuery is passed through as highlight, and clicks forward the item state that
		// OidLevelItem hands back.
		OidLevelItem(
			modifier = modifier,
			state = item,
			highlight = state.searchQuery,
			onClick = { onItemClick(it) },
			onLongClick = { onItemLongClick(it) },
		)
	}
}
