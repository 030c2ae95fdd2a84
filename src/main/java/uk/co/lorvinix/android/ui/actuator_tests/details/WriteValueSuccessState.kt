/*
 * Returns a copy of the page state with its network status successful.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import uk.co.lorvinix.android.utils.NetworkState

internal fun writeValueSuccessState(
    state: TestDetailScreenPageState,
) = state.copy(networkState = NetworkState.Success)
