/*
 * Shows a searchable, tabbed list of local, remote and pending systems and sends the user's choice
 * back through a view model. The public composable collects the view model's state and its one-off
 * events, turning them into the host's loading, error and close callbacks. The private stateless
 * composable draws that state and passes user actions to model::onEvent as SystemOverviewEvent
 * values. The tab switching and the remote reload both address page index 1.
 */
package uk.co.lorvinix.android.ui.system_overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.pager.rememberPagerState
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.scaffolds.GenericTab
import uk.co.lorvinix.android.ui.compose.scaffolds.SearchableTabScaffold
import uk.co.lorvinix.android.ui.system_overview.components.LocalSystemsList
import uk.co.lorvinix.android.ui.system_overview.components.RemoteSystemsList

@Composable
fun SystemOverviewScreen(
    model: SystemOverviewViewModel = koinViewModel(),
    onRequestClose: () -> Unit,
    onShowLoading: (String) -> Unit,
    onHideLoading: () -> Unit,
    onShowError: () -> Unit,
) {

    // Keys the event collector, so the collector restarts if the context changes; it also resolves
    // the loading message.
    val eventContext = LocalContext.current

    val state by model.state.collectAsState()

    LaunchedEffect(eventContext) {

        // A lookup shows the host's loading indicator, a failure hides it and shows the error, and
        // a selection closes the screen.
        model.events.collect { event ->
            when (event) {
                is SystemOverviewViewModel.SystemOverviewDataEvent.LookupRemoteSystem -> onShowLoading(
                    eventContext.getString(R.string.pending_systems_waiting_for_data)
                )

                is SystemOverviewViewModel.SystemOverviewDataEvent.RemoteLookupFailed -> {
                    // The loading indicator shown for the lookup is hidden before the error
                    // appears.
                    onHideLoading()
                    onShowError()
                }

                is SystemOverviewViewModel.SystemOverviewDataEvent.SelectedSystem -> onRequestClose()
            }
        }

    }

    // Passing model::onEvent keeps the drawing code free of any view model reference.
    StatelessSystemOverviewScreen(
        state = state,
        onEvent = model::onEvent,
        onRequestClose = onRequestClose
    )

}

@Composable
private fun StatelessSystemOverviewScreen(
    state: SystemOverviewState,
    onEvent: (SystemOverviewEvent) -> Unit,
    onRequestClose: () -> Unit,
) {

    // Nothing is drawn until tabs exist, since an empty list would give the pager zero pages.
    if (!state.tabs.isEmpty()) {

        val context = LocalContext.current

        // The page count lambda reads state.tabs.size, so the pager follows later changes to the
        // tab list.
        val pagerState = rememberPagerState(initialPage = 0) { state.tabs.size }

        // Switch to the remote tab when no local system was preselected,
        // or when there are no local but some remote systems.
        LaunchedEffect(context, state.localSystemSelectedInitially) {

            if (!state.localSystemSelectedInitially) {

                // Runs again each time localSystemSelectedInitially changes, and jumps to page 1
                // whenever it is false.
                pagerState.animateScrollToPage(1)

            }
        }

        // Keyed on the whole state, so every state change cancels and restarts this effect. The
        // 500 ms delay therefore acts as a debounce: a search that empties the local list while
        // remote systems exist jumps to page 1 only once the state stays unchanged for 500 ms.
        LaunchedEffect(context, state) {

            if (state.localSystemSelectedInitially) {

                delay(500)

                if (state.filteredLocalSystems.isEmpty() && !state.remoteSystems.isEmpty()) {
                    pagerState.animateScrollToPage(1)
                }
            }
        }

        // Reload the remote systems whenever the remote tab is shown.
        LaunchedEffect(pagerState) {

            // The flow emits the starting page and then only real page changes, so each arrival on
            // page 1 sends one reload, including when page 1 is the starting page.
            snapshotFlow {
                pagerState.currentPage
            }.distinctUntilChanged().collect { page ->
                if (page == 1) {
                    onEvent(SystemOverviewEvent.ReloadRemoteSystems)
                }
            }

        }

        SearchableTabScaffold(
            title = stringResource(R.string.system_overview_title),
            tabs = state.tabs,
            pagerState = pagerState,

            searchText = state.searchText,

            onSearchChange = {
                onEvent(SystemOverviewEvent.ChangeSearchText(it))
            },

            onRequestClose = onRequestClose,

            tabItems = { index, tabConfig, pagerState ->

                val tabTitleString = stringResource(tabConfig.titleRes)

                GenericTab(
                    index = index,
                    text = tabTitleString,
                    title = String.format(
                        "%s (%s)",
                        tabTitleString,
                        state.getSystemCount(tabConfig)
                    ),
                    iconRes = tabConfig.iconRes,
                    pagerState = pagerState,
                )
            },
        ) { currentTab ->

            when (currentTab) {

                SystemOverviewTab.localSystems -> LocalSystemsList(
                    systems = state.filteredLocalSystems,
                    onSelect = {
                        onEvent(
                            SystemOverviewEvent.SelectLocalSystem(
                                it
                            )
                        )
                    },
                    searchText = state.searchText
                )

                // The list may report null, and such a selection sends no event.
                SystemOverviewTab.remoteSystems -> RemoteSystemsList(
                    systems = state.remoteSystems,
                    isLoading = state.isLoadingRemoteSystems,
                    onSelect = { it?.let { system -> onEvent(SystemOverviewEvent.SelectRemoteSystem(system)) } },
                    onLoadMore = { onEvent(SystemOverviewEvent.LoadMoreRemoteSystems) },
                    searchText = state.searchText
                )

                // Pending systems reuse the remote list, with loading fixed off and paging
                // disabled; selecting one sends its own event.
                SystemOverviewTab.pendingActivation -> RemoteSystemsList(
                    systems = state.filteredPendingSystems,
                    isLoading = false,
                    onSelect = { it?.let { system -> onEvent(SystemOverviewEvent.SelectPendingSystem(system)) } },
                    onLoadMore = { },//no op
                    searchText = state.searchText
                )
            }

        }

    }

}

/**
 * Holds only the local and remote tabs, and every other field keeps its default value.
 */
private val previewState = SystemOverviewState(
    tabs = listOf(
        SystemOverviewTab.localSystems,
        SystemOverviewTab.remoteSystems
    )
)
