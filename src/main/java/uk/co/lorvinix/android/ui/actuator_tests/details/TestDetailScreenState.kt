/*
 * Immutable snapshot of detail pages and load status; defaults mean empty and not yet loaded.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import uk.co.lorvinix.android.utils.NetworkState

data class TestDetailScreenState(
    val pages: List<TestDetailScreenPageState> = emptyList(),
    val networkState: NetworkState = NetworkState.NotLoaded
)
