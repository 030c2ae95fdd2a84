/*
 * Retrofit interface for session, account, legal-acceptance and per-system settings endpoints.
 * Every call but updateSessionBlocking suspends, and Response<Unit> returns expose only the
 * status.
 */
package uk.co.lorvinix.android.data.user.repo

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import uk.co.lorvinix.android.data.user.model.AcceptedLegalDocumentsUpdateData
import uk.co.lorvinix.android.data.user.model.ChangePasswordData
import uk.co.lorvinix.android.data.user.model.CreateSessionBody
import uk.co.lorvinix.android.data.user.model.EmailVerificationResendData
import uk.co.lorvinix.android.data.user.model.MigrateSessionBody
import uk.co.lorvinix.android.data.user.model.PasswordResetData
import uk.co.lorvinix.android.data.user.model.RegisterUserData
import uk.co.lorvinix.android.data.user.model.SessionResponse
import uk.co.lorvinix.android.data.user.model.UpdateSessionBody
import uk.co.lorvinix.android.data.user.model.User
import uk.co.lorvinix.android.data.user.model.UserSettingsDto
import uk.co.lorvinix.android.data.user.model.UserSystemSettingsDto
import uk.co.lorvinix.android.data.user.model.UserUpdateData

interface UserApi {

    /**
     * createSession and migrateSession share the POST sessions route and differ only in their body
     * type.
     */
    @POST("sessions")
    suspend fun createSession(@Body data: CreateSessionBody): SessionResponse

    @POST("sessions")
    suspend fun migrateSession(@Body data: MigrateSessionBody): SessionResponse

    /**
     * Not suspending: it returns a Call, so the caller chooses execute() or enqueue().
     */
    @PUT("sessions")
    fun updateSessionBlocking(@Body data: UpdateSessionBody): Call<SessionResponse>

    /**
     * Response<Unit> lets callers check the status code without parsing a body.
     */
    @DELETE("sessions/current")
    suspend fun deleteSession(): Response<Unit>

    @POST("users")
    suspend fun register(@Body data: RegisterUserData): SessionResponse

    @GET("users/me")
    suspend fun getUser(): User

    @PUT("users/me")
    suspend fun updateUser(@Body data: UserUpdateData): User

    /**
     * Uses the same PUT users/me route as updateUser, but sends only the accepted legal documents
     * body.
     */
    @PUT("users/me")
    suspend fun updateAcceptedLegalDocuments(
        @Body data: AcceptedLegalDocumentsUpdateData,
    ): User

    /**
     * Deletion goes through POST on a delete sub-path rather than HTTP DELETE.
     */
    @POST("users/me/delete")
    suspend fun deleteUser(): Response<Unit>

    @PUT("users/me/password")
    suspend fun changePassword(@Body data: ChangePasswordData): SessionResponse

    @POST("users/resend_confirmation")
    suspend fun resendEmailVerification(@Body data: EmailVerificationResendData): Response<Unit>

    /**
     * There is no declared return type, so the response body is ignored and error statuses surface
     * as exceptions.
     */
    @POST("users/reset")
    suspend fun resetPassword(@Body data: PasswordResetData)

    /**
     * settingType defaults to the component sorting constant, so RemoteUserSettingsDataSource
     * passes only systemId.
     */
    @GET("users/me/settings")
    suspend fun getUserSettings(
        @Query("system_id") systemId: String,
        @Query("setting_type") settingType: String = UserSystemSettingsDto.SETTING_TYPE_COMPONENT_SORTING
    ): UserSettingsDto

    @POST("users/me/settings")
    suspend fun updateUserSettings(@Body data: UserSystemSettingsDto)
}
