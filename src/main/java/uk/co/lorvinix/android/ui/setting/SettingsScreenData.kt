/*
 * Holds the optional user and system that the settings screen is built from.
 */
package uk.co.lorvinix.android.ui.setting

import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.user.model.User

data class SettingsScreenData(
    val user: User? = null,
    val system: SystemModel? = null
)
