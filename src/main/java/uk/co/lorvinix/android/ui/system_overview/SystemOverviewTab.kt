/*
 * Defines the fixed tab configurations for the system overview, each pairing a stable id with a
 * title string and an icon. The state's getSystemCount compares a given TabConfig against these
 * objects to choose which count to return.
 */
package uk.co.lorvinix.android.ui.system_overview

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.scaffolds.TabConfig

object SystemOverviewTab {
  /**
   * The id is a fixed key; the visible label comes from titleRes.
   */
  val localSystems = TabConfig(
    id = "local_systems",
    titleRes = R.string.labelSystemOverviewTabLocalSys,
    iconRes = R.drawable.ic_tab_local
  )

  val remoteSystems = TabConfig(
    id = "remote_systems",
    titleRes = R.string.labelSystemOverviewTabRemoteSys,
    iconRes = R.drawable.ic_remote_systems,
  )

  val pendingActivation = TabConfig(
    id = "pending_systems",
    titleRes = R.string.labelSystemOverviewTabPendingSys,
    iconRes = R.drawable.ic_upload_file
  )

  private val tabs = listOf(localSystems, remoteSystems)
}
