/*
 * Holds the immutable UI state for the system overview: tabs, search text, three system lists and
 * paging metadata for the remote list. Local and pending lists are read only through their
 * search-filtered views. The tab counts come from those filtered views, and the remote count comes
 * from the metadata total.
 */
package uk.co.lorvinix.android.ui.system_overview

import uk.co.lorvinix.android.data.system.model.ResponseMeta
import uk.co.lorvinix.android.ui.compose.scaffolds.TabConfig

data class  SystemOverviewState(
  val tabs: List<TabConfig> = emptyList(),
  val searchText: String = "",
  private val localSystems: List<SystemUiModel> = emptyList(),
  private val pendingSystems: List<SystemUiModel> = emptyList(),
  val isLoadingRemoteSystems: Boolean = false,
  val remoteSystems: List<SystemUiModel> = emptyList(),
  val remoteSystemsMeta: ResponseMeta = ResponseMeta(),
  val localSystemSelectedInitially: Boolean = true,
) {
  private val localSystemCount get() = filteredLocalSystems.count()
  private val pendingSystemCount get() = filteredPendingSystems.count()
  private val remoteSystemCount get() = remoteSystemsMeta.totalCount

  /**
   * Matches the given config against the SystemOverviewTab objects; any other tab counts as 0.
   */
  fun getSystemCount(tabConfig: TabConfig) = with(SystemOverviewTab) {
    when (tabConfig) {
      localSystems -> localSystemCount
      remoteSystems -> remoteSystemCount
      pendingActivation -> pendingSystemCount
      else -> 0
    }
  }

  /**
   * Matches the name as a case-insensitive substring, so a search for "Pump" keeps "heat pump 2".
   * A blank search keeps every entry, and a null name is dropped whenever the search is not blank.
   */
  val filteredLocalSystems get() = localSystems.filter { systemUiModel ->
    if (searchText.isNotBlank()) {
      systemUiModel.system.name?.lowercase()?.contains(
        searchText.lowercase()
      ) == true
    } else true
  }

  val filteredPendingSystems get() = pendingSystems.filter { systemUiModel ->
    if (searchText.isNotBlank()) {
      systemUiModel.system.name?.lowercase()?.contains(
        searchText.lowercase()
      ) == true
    } else true
  }

  /**
   * For example, page 2 of 3 gives true, and page 3 of 3 gives false.
   */
  val hasMoreRemoteSystems get() = with(remoteSystemsMeta) { currentPage < totalPages }
}
