/*
 * Describes the user actions the system overview sends: search text changes, picking a local,
 * pending or remote system, and paging or reloading the remote list.
 */
package uk.co.lorvinix.android.ui.system_overview

import uk.co.lorvinix.android.data.system.model.SystemModel

sealed class SystemOverviewEvent {

  data class ChangeSearchText(val searchText: String) : SystemOverviewEvent()
  data class SelectLocalSystem(val id: String?) : SystemOverviewEvent()

  data class SelectPendingSystem(val system: SystemModel) : SystemOverviewEvent()

  object LoadMoreRemoteSystems : SystemOverviewEvent()
  object ReloadRemoteSystems : SystemOverviewEvent()
  data class SelectRemoteSystem(val system: SystemModel) : SystemOverviewEvent()
}
