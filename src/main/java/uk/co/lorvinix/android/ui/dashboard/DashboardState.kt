/*
 * Holds the dashboard's loading status, its systems, any error and the selected index, and derives
 * whether an empty or a loading placeholder shows.
 */
package uk.co.lorvinix.android.ui.dashboard

import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.utils.NetworkState

data class DashboardState(
    val networkState: NetworkState = NetworkState.NotLoaded,
    val systems: List<SystemModel> = emptyList(),
    val error: Throwable? = null,
    val selectedIndex: Int = -1
) {

    /**
     * Resolved means any networkState other than NotLoaded or Loading.
     */
    private val isResolved: Boolean
        get() = networkState !in listOf(NetworkState.NotLoaded, NetworkState.Loading)

    /**
     * Both flags need an empty systems list, so while Loading the loading flag is shown, and after
     * loading finishes the empty flag is shown.
     */
    val displayState: DisplayState
        get() {
            return DisplayState(
                showEmpty = systems.isEmpty() && isResolved,
                showLoading = systems.isEmpty() && !isResolved
            )
        }
}
