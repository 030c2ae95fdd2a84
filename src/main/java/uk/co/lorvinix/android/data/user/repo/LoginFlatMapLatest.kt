/*
 * Handles one upstream value for a UserRepository. The value must be a SessionResponse, and then
 * every User from refreshUser() is forwarded to collector.
 */
package uk.co.lorvinix.android.data.user.repo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.lorvinix.android.data.user.model.SessionResponse
import uk.co.lorvinix.android.data.user.model.User

suspend fun UserRepository.loginFlatMapLatest(
    collector: FlowCollector<User?>, value: Any?
) {
    // Throws on null or a non-SessionResponse value, before refreshUser() is ever called.
    val response = value as SessionResponse

    collector.emitAll(refreshUser())
}
