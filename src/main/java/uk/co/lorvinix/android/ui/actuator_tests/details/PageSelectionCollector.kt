/*
 * Takes pager page indices and passes the test of the matching page to the view model. An index
 * with no page in the current state is ignored.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

class PageSelectionCollector(
    private val pageState: State<TestDetailScreenState>,
    private val viewModel: TestDetailViewModel,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val page = pageState.value.pages.getOrNull(value)
        if (page != null) viewModel.onPageSelected(page.test)
    }
}
