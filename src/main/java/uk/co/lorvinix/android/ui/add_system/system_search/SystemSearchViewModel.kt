package uk.co.lorvinix.android.ui.add_system.system_search

import uk.co.lorvinix.android.ui.compose.navigation.AppScreen

/**
 * Navigation entry for the system search screen, defined once at file level.
 */
private val screenConfig = AppScreen.SystemConnectRoot.SystemSearch
