package uk.co.lorvinix.android.ui.system_overview

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.scaffolds.TabConfig

object SystemOverviewTab {
  /**
   * The title is a fixed key; the visible label comes from leftTitle.
   */
  val localSystems = TabConfig(
    title = "local_systems",
    leftTitle = R.string.labelSystemOverviewTabLocalSys,
    rightLogoRes = R.drawable.ic_tab_local
  )

  val remoteSystems = TabConfig(
    title = "remote_systems",
    leftTitle = R.string.labelSystemOverviewTabRemoteSys,
    rightLogoRes = R.drawable.ic_remote_systems,
  )

  val pendingActivation = TabConfig(
    title = "pending_systems",
    leftTitle = R.string.labelSystemOverviewTabPendingSys,
    rightLogoRes = R.drawable.ic_upload_file
  )

  /**
   * Only local and remote are listed here; pendingActivation is not included.
   */
  private val tabs = listOf(localSystems, remoteSystems)
}
