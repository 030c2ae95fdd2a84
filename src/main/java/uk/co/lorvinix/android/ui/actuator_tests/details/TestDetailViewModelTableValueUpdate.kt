/*
 * Puts one polled text into a page state. displayValue changes only when the oid matches the
 * captured page's test value oid, and every table row with that oid gets the text as its content.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

class TestDetailViewModelTableValueUpdate(
    private val oid: String,
    private val page: TestDetailScreenPageState,
    private val value: String
) : suspend (TestDetailScreenPageState) -> TestDetailScreenPageState {
    override suspend fun invoke(state: TestDetailScreenPageState): TestDetailScreenPageState {
        return state.copy(
            displayValue = if (oid == page.test.valueOid) value else state.displayValue,
            table = state.table.map {
                // Rows with other oids are kept as the same objects.
                if (it.oid == oid) it.copy(item = it.item.copy(content = value)) else it
            }
        )
    }
}
