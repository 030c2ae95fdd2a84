/*
 * Writes a session's auth token, refresh token and email into Config, then schedules
 * RefreshTokenExpirationWorker for that refresh token.
 */
package uk.co.lorvinix.android.data.user.repo

import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.user.model.SessionResponse
import uk.co.lorvinix.android.utils.RefreshTokenExpirationWorker

internal suspend fun UserRepository.storeSession(
    response: SessionResponse,
    email: String
) {
    // Store session
    Config.token = response.authToken
    Config.refreshToken = response.refreshToken
    Config.email = email

    // Runs only after Config holds the new tokens, using the repository's context and the
    // response's refresh token.
    RefreshTokenExpirationWorker.scheduleWork(
        context,
        response.refreshToken
    )
}
