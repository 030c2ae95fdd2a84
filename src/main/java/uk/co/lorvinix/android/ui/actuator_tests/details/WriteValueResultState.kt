/*
 * Applies a finished write: it stores the new actuator state, its display text, a success status
 * and the test's polling OIDs.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import uk.co.lorvinix.android.data.system.model.ActuatorTest
import uk.co.lorvinix.android.utils.NetworkState

internal fun writeValueResultState(
    state: TestDetailScreenPageState,
    test: ActuatorTest,
    model: TestDetailViewModel,
    actuatorState: ActuatorState,
) = state.copy(
    actuatorState = actuatorState,
    stateDisplayValue = test.stateDisplayValueFor(model.app, actuatorState) ?: "",
    networkState = NetworkState.Success,
    table = if (actuatorState == ActuatorState.off) {
        // Values are blanked out while the actuator is switched off
        state.table.map {
            // Only each row item's value becomes a dash; every other row field is kept.
            it.copy(
                item = it.item.copy(
                    value = "-",
                )
            )
        }
    } else {
        state.table
    },
    pollingOids = test.pollingOids,
)
