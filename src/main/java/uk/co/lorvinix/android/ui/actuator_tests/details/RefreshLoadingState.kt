/*
 * Returns a copy of the page state with its network status loading.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import uk.co.lorvinix.android.utils.NetworkState

internal fun refreshLoadingState(
    state: TestDetailScreenPageState,
) = state.copy(networkState = NetworkState.Loading)
