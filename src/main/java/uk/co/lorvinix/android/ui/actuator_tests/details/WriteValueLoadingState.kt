/*
 * Stores the requested actuator state as pending and marks the page loading while the write runs.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import uk.co.lorvinix.android.utils.NetworkState

internal fun writeValueLoadingState(
    state: TestDetailScreenPageState,
    actuatorState: ActuatorState,
) = state.copy(
    nextState = actuatorState,
    networkState = NetworkState.Loading,
)
