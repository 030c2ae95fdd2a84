/*
 * Each setter writes a notification preference to Config immediately, then collects the
 * repository's update flow in viewModelScope. If that flow throws, the preference is set back to
 * the opposite of the requested state.
 */
package uk.co.lorvinix.android.ui.setting.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.notification.repo.NotificationRepository

class NotificationsSettingsViewModel(private val repo: NotificationRepository)
    : ViewModel() {

    fun setInfoMessagesState(state: Boolean) {
        Config.settingInfoMessages = state
        repo.updateNotificationSettings()
            .catch { Config.settingInfoMessages = !state }
            .launchIn(viewModelScope)
    }

    fun setWarningMessagesState(state: Boolean) {
        // The warning-messages toggle is stored in Config.settingErrorMessages.
        Config.settingErrorMessages = state
        repo.updateNotificationSettings()
            .catch { Config.settingErrorMessages = !state }
            .launchIn(viewModelScope)
    }
}
