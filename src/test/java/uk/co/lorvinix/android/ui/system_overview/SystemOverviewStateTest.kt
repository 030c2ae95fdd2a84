/*
 * Builds SystemOverviewState objects directly and checks the values it derives from them. One test
 * covers the search filter and the tab counts it drives. The other covers whether remote paging
 * has another page to load.
 */
package uk.co.lorvinix.android.ui.system_overview

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.lorvinix.android.data.system.model.ResponseMeta
import uk.co.lorvinix.android.data.system.model.SystemModel

class SystemOverviewStateTest {

    /**
     * A null name falls back to "none" for the id, so the nameless system still has an id. Its
     * other fields are null.
     */
    private fun system(name: String?) =
        SystemUiModel(SystemModel(id = name ?: "none", name = name, city = null, status = null, ipAddress = null))

    private val local = listOf(system("Boiler House"), system("Garage"), system(null))

    @Test
    fun searchFiltersLocalAndPendingSystemsAndTheTabCounts() {
        // The search "BOI" matches "Boiler House" and the pending "New boiler" but not "Garage",
        // so each tab counts 1.
        val state = SystemOverviewState(
            localSystems = local,
            pendingSystems = listOf(system("New boiler")),
            searchText = "BOI",
        )

        // case-insensitive substring; a system without a name is dropped while searching
        assertEquals(listOf("Boiler House"), state.filteredLocalSystems.map { it.system.name })
        assertEquals(1, state.getSystemCount(SystemOverviewTab.localSystems))
        assertEquals(1, state.getSystemCount(SystemOverviewTab.pendingActivation))

        // Blank search text counts as no search, so all three local systems show, including the
        // nameless one.
        val unfiltered = state.copy(searchText = " ")
        assertEquals(3, unfiltered.filteredLocalSystems.size)
    }

    @Test
    fun remotePagingStopsAtTheLastPage() {
        // More remote systems remain while currentPage is below totalPages. Page 2 of 3 has more;
        // page 3 of 3 does not.
        assertTrue(SystemOverviewState(remoteSystemsMeta = ResponseMeta(currentPage = 2, totalPages = 3)).hasMoreRemoteSystems)
        assertFalse(SystemOverviewState(remoteSystemsMeta = ResponseMeta(currentPage = 3, totalPages = 3)).hasMoreRemoteSystems)
    }
}
