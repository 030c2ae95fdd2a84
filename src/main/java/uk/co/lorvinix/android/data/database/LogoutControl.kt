/*
 * Runs the logout sequence by calling logout on each of six repositories and then Config, in a
 * fixed order, inside a cold flow that emits true once every call has returned.
 */
package uk.co.lorvinix.android.data.database

import kotlinx.coroutines.flow.flow
import uk.co.lorvinix.android.data.base_settings.repo.BasicSettingsRepository
import uk.co.lorvinix.android.data.device.repo.DeviceRepository
import uk.co.lorvinix.android.data.notification.repo.NotificationRepository
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.data.user.repo.UserSettingsRepository

class LogoutControl(
    val userRepo: UserRepository,
    val systemRepo: SystemRepository,
    val notificationRepo: NotificationRepository,
    val deviceRepository: DeviceRepository,
    val baseSettingsRepository: BasicSettingsRepository,
    val userSettingsRepository: UserSettingsRepository
) {
    /**
     * Nothing runs until the flow is collected, and each collection repeats the whole sequence. An
     * exception from any call ends the flow before the later calls and the emit.
     */
    fun logout() = flow {
        systemRepo.logout()
        userRepo.logout()
        notificationRepo.logout()
        deviceRepository.logout()
        baseSettingsRepository.logout()
        userSettingsRepository.logout()
        Config.logout()

        this.emit(true)
    }
}
