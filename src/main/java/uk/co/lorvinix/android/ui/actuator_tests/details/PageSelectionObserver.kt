/*
 * Reads the pager's current page through snapshotFlow and collects the indices with
 * PageSelectionCollector, which looks each one up in the screen state and reports it.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

// Forwards every change of the pager's current page to the view model.
@OptIn(ExperimentalPagerApi::class)
class PageSelectionObserver(
    private val pagerState: PagerState,
    private val pageState: State<TestDetailScreenState>,
    private val viewModel: TestDetailViewModel
) {

    /**
     * snapshotFlow emits only when the page index differs from the last value, and the flow never
     * completes, so this suspends until the coroutine is cancelled.
     */
    suspend fun observe() = snapshotFlow { getCurrentPage(pagerState) }
        .collect(PageSelectionCollector(pageState, viewModel))

    private fun getCurrentPage(pagerState: PagerState): Int {
        return pagerState.currentPage
    }

}
