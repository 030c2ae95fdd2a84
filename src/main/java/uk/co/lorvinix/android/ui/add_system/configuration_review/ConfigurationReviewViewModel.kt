package uk.co.lorvinix.android.ui.add_system.configuration_review

import uk.co.lorvinix.android.ui.compose.navigation.AppScreen

/**
 * File-private, so this route reference is visible only within this file.
 */
private val screenConfig = AppScreen.SystemConnectRoot.SystemConfigurationReview
