/*
 * Returns a copy of the page state with every copy of the given oid filtered out of pollingOids.
 * If the oid is absent, the list stays unchanged.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

class TestDetailViewModelRemovePollingOid(private val oid: String) : suspend (TestDetailScreenPageState) -> TestDetailScreenPageState{

    override suspend fun invoke(state: TestDetailScreenPageState): TestDetailScreenPageState {
        return state.copy(
            pollingOids = state.pollingOids.filter { pollOid -> pollOid != oid }
        )
    }
}
