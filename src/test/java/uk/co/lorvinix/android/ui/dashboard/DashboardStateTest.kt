/*
 * Checks DashboardState.displayState for a refresh state and a system list. With no systems,
 * Loading shows the spinner and Failure shows the empty view. When a system is present, neither is
 * shown, even while loading.
 */
package uk.co.lorvinix.android.ui.dashboard

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.utils.NetworkState

class DashboardStateTest {

    @Test
    fun emptyDashboardShowsLoadingUntilTheRefreshIsResolved() {
        assertEquals(DisplayState(showEmpty = false, showLoading = true), DashboardState(NetworkState.Loading).displayState)
        assertEquals(DisplayState(showEmpty = true, showLoading = false), DashboardState(NetworkState.Failure).displayState)
        val system = SystemModel(id = "1", name = "Home", city = null, status = null, ipAddress = null)
        assertEquals(
            DisplayState(showEmpty = false, showLoading = false),
            DashboardState(NetworkState.Loading, systems = listOf(system)).displayState,
        )
    }
}
