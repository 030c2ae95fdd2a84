/*
 * Polls one oid for one page and feeds the result back into the view model. It reads the oid once
 * through the view model's repository, formats the reading as text and passes it to updateState as
 * a TableValueUpdate. The test's value oid is shown with two decimals, table oids with zero to
 * one, and any other oid gets "-". If the read fails, the oid is dropped from the page's polling
 * list through RemovePollingOid. A cancellation is rethrown, so the coroutine still stops.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import uk.co.lorvinix.android.data.system.component.stringFromValue

class TestDetailViewModelPollValues(
    private val oid: String,
    private val page: TestDetailScreenPageState,
    private val viewModel: TestDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    // Reads the oid once and formats it with its unit, "-" if there is no value.
    private suspend fun readValueText(oid: String, maxDecimals: Int, minDecimals: Int = maxDecimals): String {
        // If currentSystem is null, the !! throws, and the general catch in invoke then removes
        // the oid from polling.
        val payload = viewModel.systemComponentRepository.readOidOnce(
            viewModel.currentSystem!!,
            viewModel.testData.component,
            oid
        )
        val text = payload.asFloat.stringFromValue(maxDecimals, minDecimals = minDecimals) ?: payload.asString
        // For example, the text "21.5" with unit "V" becomes "21.5 V".
        return text?.let { arrayOf(it, payload.unit).joinToString(" ") } ?: "-"
    }

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The value oid is checked first, so an oid that is also in the table is read with two
            // decimals.
            val newValue = if (oid == page.test.valueOid) {
                readValueText(
                    oid,
                    2
                )
            } else if (page.table.any { item -> item.oid == oid }) {
                readValueText(
                    oid,
                    1,
                    0
                )
            } else {
                "-"
            }

            viewModel.updateState(
                page.test, TestDetailViewModelTableValueUpdate(
                    oid, page, newValue
                )
            )
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            viewModel.updateState(
                page.test,
                TestDetailViewModelRemovePollingOid(oid)
            )
        }
    }
}
