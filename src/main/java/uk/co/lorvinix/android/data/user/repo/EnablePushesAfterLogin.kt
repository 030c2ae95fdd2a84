/*
 * Enables push messaging by delegating entirely to MyFirebaseMessagingService.enablePushes.
 */
package uk.co.lorvinix.android.data.user.repo

import uk.co.lorvinix.android.data.user.model.User
import uk.co.lorvinix.android.net.MyFirebaseMessagingService

internal suspend fun enablePushesAfterLogin(user: User) {
    MyFirebaseMessagingService.enablePushes()
}
