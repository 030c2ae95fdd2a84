/*
 * For each page in the list, one after another, this sets every registered logger tag to
 * "actuator_test", logs a cancel message, writes ActuatorState.off for the page and then refreshes
 * that page's test values.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import kotlinx.coroutines.CoroutineScope
import unnamed.LogHolder
import unnamed.LoggerRegistry

class TestDetailViewModelPageSelectedAction(
    private val list: List<TestDetailScreenPageState>,
    private val viewModel: TestDetailViewModel
) : suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        list.forEach { page ->
            LoggerRegistry.tags.toTypedArray().forEach { t ->
                t.tag.set("actuator_test")
            }
            LogHolder.logger.log(null, "cancel test: ${page.test.name}")
            val value = ActuatorState.off
            viewModel.writeValue(page, value)

            viewModel.refreshValues(page.test)
        }
    }
}
