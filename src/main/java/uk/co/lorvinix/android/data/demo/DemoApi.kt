/*
 * Stands in for the backend and the Wi-Fi layer in demo mode by implementing the app's API
 * interfaces with canned replies. Most calls suspend for a short pause from getLongDelay or
 * getRandomDelay, then return fixed values, empty models or Response.success; attachment, log and
 * tariff calls reply at once. System lists and details come from DemoSystemsRepository, and the
 * user, devices and notification come from DemoDataUtil. Writes are accepted and dropped, except
 * updateUser and updateAcceptedLegalDocuments, which change the one shared User so later getUser
 * calls see the edit. level and lookup fail after a pause through action.
 */
package uk.co.lorvinix.android.data.demo

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.delay
import okio.Buffer
import org.threeten.bp.LocalDateTime
import retrofit2.Response
import retrofit2.Call
import okhttp3.RequestBody
import uk.co.lorvinix.android.data.base_settings.model.AlarmInfoStatus
import uk.co.lorvinix.android.data.base_settings.model.DateTimeInfo
import uk.co.lorvinix.android.data.base_settings.model.LanNetworkInfo
import uk.co.lorvinix.android.data.base_settings.model.ManualIpAddress
import uk.co.lorvinix.android.data.base_settings.model.NetworkInfoStatus
import uk.co.lorvinix.android.data.base_settings.model.SystemDeviceInfo
import uk.co.lorvinix.android.data.base_settings.model.SystemScanStatus
import uk.co.lorvinix.android.data.base_settings.model.TimeIntervalInfo
import uk.co.lorvinix.android.data.base_settings.model.TimeServerInfo
import uk.co.lorvinix.android.data.base_settings.model.TimeZoneInfo
import uk.co.lorvinix.android.data.base_settings.model.VpnStatus
import uk.co.lorvinix.android.data.base_settings.model.WifiNetworkInfo
import uk.co.lorvinix.android.data.base_settings.model.WifiNetworkSSIDStatus
import uk.co.lorvinix.android.data.base_settings.model.WifiStatus
import uk.co.lorvinix.android.data.demo.repo.DemoSystemsRepository
import uk.co.lorvinix.android.data.device.model.DeleteDevicesRequestBody
import uk.co.lorvinix.android.data.device.model.DevicesResponse
import uk.co.lorvinix.android.data.device.repo.DeviceApi
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariffListResponse
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariffSupplierListResponse
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariffSupplierPayload
import uk.co.lorvinix.android.data.levels.model.LevelOidResponse
import uk.co.lorvinix.android.data.log.repo.LogApi
import uk.co.lorvinix.android.data.notification.model.InvitationAcceptBody
import uk.co.lorvinix.android.data.notification.model.InvitationAcceptEmptyBody
import uk.co.lorvinix.android.data.notification.model.InvitationRemoteModel
import uk.co.lorvinix.android.data.notification.model.NotificationsResponse
import uk.co.lorvinix.android.data.notification.model.PushNotificationUpdateBody
import uk.co.lorvinix.android.data.notification.repo.NotificationApi
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.component.WriteObjectBody
import uk.co.lorvinix.android.data.system.model.AssetModel
import uk.co.lorvinix.android.data.system.model.LookupRemoteModel
import uk.co.lorvinix.android.data.system.model.SystemActivationRequestBody
import uk.co.lorvinix.android.data.system.model.SystemAttachmentsResponse
import uk.co.lorvinix.android.data.system.model.SystemConnectionModel
import uk.co.lorvinix.android.data.system.model.SystemDetailModel
import uk.co.lorvinix.android.data.system.model.SystemListModel
import uk.co.lorvinix.android.data.system.model.SystemResponseWithMetaData
import uk.co.lorvinix.android.data.system.model.SystemStructure
import uk.co.lorvinix.android.data.system.model.UpdateAttachmentRequestBody
import uk.co.lorvinix.android.data.system.repo.SystemApi
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.upload.model.FinalizeUploadBody
import uk.co.lorvinix.android.data.upload.model.PreSignRequestBody
import uk.co.lorvinix.android.data.upload.model.PreSignResponse
import uk.co.lorvinix.android.data.upload.model.PresignResponseData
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
import uk.co.lorvinix.android.data.user.repo.UserApi
import uk.co.lorvinix.android.utils.logd
import uk.co.lorvinix.android.utils.wifi.IWifiManager
import uk.co.lorvinix.android.utils.wifi.WifiConnectResult
import uk.co.lorvinix.android.utils.wifi.WifiScanResult

/**
 * Its only state is demoSystemsRepository; every other reply is built per call or read from the
 * DemoDataUtil object, so one instance can serve all the interfaces it implements.
 */
class DemoApi(
    private val demoSystemsRepository: DemoSystemsRepository,
) : DigestGenericApi,
    NotificationApi,
    SystemApi,
    UserApi,
    DeviceApi,
    IWifiManager,
    LogApi {
    /**
     * Nothing is recorded, so getAllInvitations keeps returning an empty list after an accept.
     */
    override suspend fun acceptInvitation(invitationId: String, data: InvitationAcceptBody) {
        delay(getLongDelay())
    }

    // Simulated failure for endpoints that are not available in demo mode
    suspend fun action(): Exception {
        // The pause runs before the exception is built, so callers that throw the result, such as
        // level and lookup, wait like a real request before they fail.
        delay(getLongDelay())
        return Exception("Demo mode")
    }

    /**
     * The body is never passed to DemoSystemsRepository, so activation adds no system to what
     * getAllSystems returns.
     */
    override suspend fun activateSystemWithoutId(body: SystemActivationRequestBody) {
        delay(getLongDelay())
    }

    override suspend fun advancedOid(url: String): LevelOidResponse {
        delay(getLongDelay())
        // Every string is blank and every other field null, whatever url is asked for.
        return LevelOidResponse("", "", "", null,null, null,null, null,null, null, null)
    }

    override suspend fun callDeleteWithoutResponse(url: String) {
        delay(getLongDelay())
    }

    override suspend fun callPostWithoutResponse(url: String) {
        delay(getLongDelay())
    }

    override suspend fun callPut(url: String): OidPayloadModel {
        delay(getRandomDelay())
        // Uses the short delay, unlike callPutWithoutResponse, and answers with an all-blank
        // payload for any url.
        return OidPayloadModel("", "", "","")
    }

    override suspend fun callPutWithoutResponse(url: String) {
        delay(getLongDelay())
    }

    override suspend fun changePassword(data: ChangePasswordData): SessionResponse {
        delay(getRandomDelay())
        // Same fixed session as createSession, register and migrateSession, so any old and new
        // password pair succeeds.
        return SessionResponse("demo", "demo")
    }

    override suspend fun checkConnection(): SystemConnectionModel {
        delay(getLongDelay())
        // Always reports a live connection.
        return SystemConnectionModel(true)
    }

    override suspend fun checkManualIpAddress(url: String): Array<ManualIpAddress> {
        delay(getLongDelay())
        // An empty array means the manual IP check finds no address.
        return emptyArray()
    }

    /**
     * Echoes the given network back with a fixed loopback address after one second; there is no
     * failure path, so a wrong password still connects.
     */
    override fun connect(
        context: Context,
        wifiScanResult: WifiScanResult,
        password: String?,
        useDemo: Boolean
    ): Flow<WifiConnectResult> = flow {
        // A fixed one-second pause rather than the delay helpers, and a single emission before the
        // flow completes.
        delay(1000L)

        // Emit result
        emit(WifiConnectResult(wifiScanResult, "127.0.0.0"))
    }

    override suspend fun createSession(data: CreateSessionBody): SessionResponse {
        delay(getLongDelay())
        // Any credentials log in, since the body is never read.
        return SessionResponse("demo", "demo")
    }

    override suspend fun declineInvitation(invitationId: String) {
        delay(getLongDelay())
    }

    /**
     * Returns a success response at once with no delay. The attachment endpoints below behave the same way, so
     * attachment actions in demo mode finish instantly.
     */
    override suspend fun deleteAttachment(systemId: String, attachmentId: String): Response<Unit> {
        logd("delete attachment $attachmentId from system $systemId")
        return Response.success(Unit)
    }

    override suspend fun deleteCertificate(systemId: String) {
        delay(getLongDelay())
    }

    override suspend fun deleteDevice(deviceId: String): Response<Unit> {
        // Nothing is removed from DemoDataUtil's device list, so getDevices still returns all four
        // devices afterwards.
        delay(getRandomDelay())
        return Response.success(Unit)
    }

    override suspend fun deleteDevices(data: DeleteDevicesRequestBody): Response<Unit> {
        delay(getLongDelay())
        return Response.success(Unit)
    }

    override suspend fun deleteSession(): Response<Unit> {
        // Succeeds without clearing the shared demo user, so getUser keeps returning it.
        delay(getRandomDelay())
        return Response.success(Unit)
    }

    override suspend fun deleteUser(): Response<Unit> {
        delay(getRandomDelay())
        return Response.success(Unit)
    }

    override suspend fun deviceInfo(url: String):SystemDeviceInfo {
        delay(getLongDelay())
        // The last value is the same twelve hex digits used in DemoUltegra's boiler network name
        // and bssid, so the scanned network and the reported device line up.
        return SystemDeviceInfo(
            "123",
            "123",
            "456",
            "1.0",
            "50EBF674D8D2"
        )
    }

    override suspend fun finalizeAttachmentUpload(systemId: String, body: FinalizeUploadBody): Response<Unit> {
        logd("finalizing attachment file")
        return Response.success(Unit)
    }

    override suspend fun finalizeLogUpload(body: FinalizeUploadBody) {
        // No delay and no network call; only a log line is written.
        logd("finalizing log file")
    }

    override suspend fun get(systemId: String): SystemDetailModel {
        delay(getRandomDelay())
        // first throws NoSuchElementException when systemId is not one of the demo systems; a
        // match is wrapped in a new SystemDetailModel on each call.
        return demoSystemsRepository.getDemoSystemModels()
            .first { it.id == systemId }
            .let { SystemDetailModel(it) }
    }

    override suspend fun getAlarmStatus(url: String): AlarmInfoStatus {
        delay(getLongDelay())
        // Reports no alarm.
        return AlarmInfoStatus(false,"")
    }

    override suspend fun getAllInvitations(): List<InvitationRemoteModel> {
        delay(getRandomDelay())
        return emptyList()
    }

    override suspend fun getAllNotifications(): NotificationsResponse {
        delay(getRandomDelay())

        // Builds one notification per call, tied to the first demo system; first() throws
        // NoSuchElementException if the repository has no systems, and createdAt is reset to now
        // each time.
        return NotificationsResponse(
            listOf(
                DemoDataUtil.createNotification(
                    demoSystemsRepository.getDemoSystemModels().first().id
                )
            )
        )
    }

    override suspend fun getAllSystems(): List<SystemListModel> {
        delay(getRandomDelay())
        // Each call converts the repository models afresh, one list row per demo system in the
        // repository's order.
        return demoSystemsRepository.getDemoSystemModels()
            .map {
                SystemListModel(it)
            }
    }

    override suspend fun getAssetForUrl(assetUrl: String): AssetModel {
        TODO("Not implemented")
    }

    /**
     * No delay; the empty response means demo systems show no attachments even after the upload
     * calls report success.
     */
    override suspend fun getAttachmentsForSystem(systemId: String): SystemAttachmentsResponse =
        SystemAttachmentsResponse()

    override suspend fun getCertificateRequest(url: String) {
        delay(getLongDelay())
    }

    override suspend fun getCurrentElectricityTariffSupplier(url: String): ElectricityTariffSupplierPayload {
        // Returns at once the first entry of getElectricityTariffSupplierList;
        // putElectricityTariffSupplier discards its payload, so this answer never changes.
        return ElectricityTariffSupplierPayload("awattar_at")
    }

    override suspend fun getDateTimeInfo(url: String): DateTimeInfo {
        delay(getLongDelay())
        // Reports the phone's current local time on every call.
        return DateTimeInfo(LocalDateTime.now())
    }

    override suspend fun getDevices(): DevicesResponse {
        delay(getRandomDelay())
        // DemoDataUtil hands back the same four-device list each time, built once when that object
        // was first loaded.
        return DevicesResponse(DemoDataUtil.getDevices())
    }

    override suspend fun getElectricityTariffList(url: String): ElectricityTariffListResponse {
        // An empty tariff list, returned with no delay.
        return ElectricityTariffListResponse(emptyList())
    }

    override suspend fun getElectricityTariffSupplierList(url: String): ElectricityTariffSupplierListResponse {
        return ElectricityTariffSupplierListResponse(listOf("awattar_at","awattar_de"))
    }

    override suspend fun getInvitation(invitationId: String): InvitationRemoteModel {
        TODO("Not yet implemented")
    }

    override suspend fun getLanNetworkInfo(url: String): LanNetworkInfo {
        delay(getLongDelay())
        return LanNetworkInfo("", false,"", "", "", "","","")
    }

    override suspend fun getNetworkInfo(url: String): NetworkInfoStatus {
        delay(getLongDelay())
        // Same shape as getLanNetworkInfo except that the last field is the string "true".
        return NetworkInfoStatus("", false,"", "", "", "","","true")
    }

    override suspend fun getSystemStructure(systemId: String): SystemStructure =
        SystemStructure(emptyList())

    override suspend fun getSystemsForOperator(
        page: Int,
        perPage: Int
    ): SystemResponseWithMetaData {
        // page and perPage are ignored, so every page request gets the same repository result.
        delay(getRandomDelay())
        return demoSystemsRepository.getDemoSystemsWithMetaData()
    }

    override suspend fun getTimeIntervalInfo(url: String): TimeIntervalInfo {
        delay(getLongDelay())
        // Only the second field is set; the rest of the reply is blank.
        return TimeIntervalInfo("","1")
    }

    override suspend fun getTimeServerInfo(url: String): List<TimeServerInfo> {
        delay(getLongDelay())
        return emptyList()
    }

    override suspend fun getTimeZoneInfo(url: String): TimeZoneInfo {
        delay(getLongDelay())
        return TimeZoneInfo("", emptyList())
    }

    override suspend fun getUser(): User {
        delay(getRandomDelay())
        // Returns the shared DemoDataUtil user, including any edits made through updateUser or
        // updateAcceptedLegalDocuments.
        return DemoDataUtil.getUser()
    }

    override suspend fun getUserSettings(
        systemId: String,
        settingType: String
    ): UserSettingsDto = UserSettingsDto(emptyList())

    override suspend fun getVpnActiveStatus(url: String): Int {
        delay(getLongDelay())
        return 1
    }

    override suspend fun getVpnStatus(url: String): VpnStatus {
        delay(getLongDelay())
        return VpnStatus(11)
    }

    override suspend fun getWifiNetworkInfo(url: String): WifiNetworkInfo {
        delay(getLongDelay())
        return WifiNetworkInfo("", false,"", "", "", "","","","","", "")
    }

    override suspend fun getWifiStatus(url: String): WifiStatus {
        delay(getRandomDelay())
        // Reports Wi-Fi as on after a short pause.
        return WifiStatus(true)
    }

    /**
     * Throws instead of returning a list, so code that reads levels in demo mode goes through its
     * error handling.
     */
    override suspend fun level(url: String): List<OidPayloadModel> = throw action()

    /**
     * Same failure path as level.
     */
    override suspend fun lookup(url: String): List<LookupRemoteModel> = throw action()

    override suspend fun migrateSession(data: MigrateSessionBody): SessionResponse {
        delay(getRandomDelay())
        return SessionResponse("demo", "demo")
    }

    override suspend fun oid(url: String): OidPayloadModel {
        delay(getLongDelay())
        return OidPayloadModel("", "", "","")
    }

    override suspend fun preSignAttachmentFile(systemId: String, body: PreSignRequestBody): PreSignResponse {
        logd("presigning attachment file: $body")
        // Blank upload url and no headers; uploadAttachmentFile ignores both, so the presign,
        // upload and finalize sequence completes without network access.
        return PreSignResponse(PresignResponseData("", emptyMap(),""))
    }

    override suspend fun preSignLogFile(body: PreSignRequestBody): PreSignResponse {
        logd("presigning log file: $body")
        // Same blank reply as for attachments; uploadLog ignores the url and headers it is given.
        return PreSignResponse(PresignResponseData("", emptyMap(),""))
    }

    override suspend fun putElectricityTariffSupplier(
        url: String,
        payload: ElectricityTariffSupplierPayload
    ) {
    }

    override suspend fun register(data: RegisterUserData): SessionResponse {
        delay(getLongDelay())
        return SessionResponse("demo", "demo")
    }

    override suspend fun resendEmailVerification(data: EmailVerificationResendData): Response<Unit> {
        delay(getLongDelay())
        return Response.success(Unit)
    }

    override suspend fun resetPassword(data: PasswordResetData) {
        delay(getRandomDelay())
    }

    override suspend fun scanSystem(url: String) {
        // Starts nothing; scanSystemStatus reports completion regardless.
        delay(getLongDelay())
    }

    override suspend fun scanSystemStatus(url: String): SystemScanStatus {
        delay(getLongDelay())
        // Reports the scan as done on the first check, so status polling started after scanSystem
        // ends at its first poll.
        return SystemScanStatus("scanDone")
    }

    override fun scanWifiNetworks(context: Context, useDemo: Boolean): Flow<List<WifiScanResult>> = flow {
        // Emits once after one second and completes, with the boiler network first and the regular
        // home network second.
        delay(1000L)

        // Emit result
        emit(listOf(DemoUltegra.ultegraBoilerWifi, DemoUltegra.regularWifi))
    }

    override suspend fun searchSystemsForOperator(
        page: Int,
        perPage: Int,
        nameOrAddress: String
    ): SystemResponseWithMetaData {
        delay(getRandomDelay())
        // nameOrAddress is ignored, so every search returns the full demo set, the same as
        // getSystemsForOperator.
        return demoSystemsRepository.getDemoSystemsWithMetaData()
    }

    override suspend fun setAlarmInfoStatus(url: String, data: AlarmInfoStatus) {
        // Like the other set calls below, waits and discards the data; the matching get calls keep
        // returning their fixed values.
        delay(getLongDelay())
    }

    override suspend fun setDateTimeInfo(url: String) {
        delay(getLongDelay())
    }

    override suspend fun setLanNetworkInfo(url: String, data: LanNetworkInfo) {
        delay(getLongDelay())
    }

    override suspend fun setTimeIntervalInfo(url: String) {
        delay(getLongDelay())
    }

    override suspend fun setTimeServerInfo(url: String) {
        delay(getLongDelay())
    }

    override suspend fun setTimeZoneInfo(url: String) {
        delay(getLongDelay())
    }

    override suspend fun setWifiInfoStatus(url: String, data: WifiNetworkInfo) {
        delay(getLongDelay())
    }

    override suspend fun updateAcceptedLegalDocuments(
        data: AcceptedLegalDocumentsUpdateData
    ): User {
        delay(getLongDelay())
        // apply edits the shared User from DemoDataUtil in place, so the accepted documents
        // persist for later getUser calls until the process ends.
        return DemoDataUtil.getUser().apply {
            accepted_legal_documents = data.accepted_legal_documents
        }
    }

    override suspend fun updateAttachment(systemId: String, attachmentId: String, body: UpdateAttachmentRequestBody): Response<Unit> {
        logd("update attachment $attachmentId from system $systemId with body = $body")
        return Response.success(Unit)
    }

    override suspend fun updatePushSettings(push: PushNotificationUpdateBody): Response<Unit> {
        delay(getRandomDelay())
        return Response.success(Unit)
    }

    override fun updateSessionBlocking(data: UpdateSessionBody): Call<SessionResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun updateUser(data: UserUpdateData): User {
        delay(getLongDelay())
        // Copies nine profile fields from the request onto the shared User in place; id and
        // email_confirmed keep their demo values, and the returned object is the same one getUser
        // returns.
        return DemoDataUtil.getUser().apply {
            name = data.user.name
            email = data.user.email
            address1 = data.user.address1
            address2 = data.user.address2
            postcode = data.user.postcode
            city = data.user.city
            region = data.user.region
            country = data.user.country
            locale_app = data.user.locale_app
        }
    }

    override suspend fun updateUserSettings(data: UserSystemSettingsDto) {
        // A fixed 100 ms pause rather than a helper; the settings are not kept.
        delay(100)
    }

    override suspend fun uploadAttachmentFile(url: String, headers: Map<String,String>,body: RequestBody) {
        // No upload happens and nothing is read from the body.
        logd("uploaded attachment file")
    }

    override suspend fun uploadLog(url: String, headers:Map<String,String>,body: RequestBody) {
        // The whole request body is copied into an in-memory buffer so its text can be logged;
        // readUtf8 empties the buffer as it reads.
        val buffer = Buffer()
        body.writeTo(buffer)
        logd("uploading log file with content: \n${buffer.readUtf8()}")
    }

    override suspend fun vpnConfigure() {
        delay(getLongDelay())
    }

    override suspend fun writeObject(systemId: String, nodeId: Int, functionId: Int, oId: String, body: WriteObjectBody) {
        // The write is discarded, so a later oid read still returns the blank payload.
        delay(getRandomDelay())
    }

    override suspend fun writeOid(systemId: String, nodeId: Int, functionId: Int, oId: String, value: String): OidPayloadModel {
        delay(getRandomDelay())
        // Returns a blank payload instead of echoing value back.
        return OidPayloadModel("","","", "")
    }

    /**
     * Overload for the empty body; it behaves the same as the acceptInvitation above.
     */
    override suspend fun acceptInvitation(invitationId: String, data: InvitationAcceptEmptyBody) {
        delay(getLongDelay())
    }

    override suspend fun setWifiInfoStatus(url: String, data: WifiNetworkSSIDStatus) {
        // Overload for the SSID body; like the other overload, the data is dropped after the
        // pause.
        delay(getLongDelay())
    }

    override suspend fun writeObject(url: String, data: WriteObjectBody) {
        // Url-based overload; waits the long delay, while the id-based writeObject uses the short
        // one.
        delay(getLongDelay())
    }

    /**
     * Each call picks one of four values uniformly with Kotlin's random(); the long set spans 400
     * to 1400 ms, so a long pause can equal the longest short one at 400 ms.
     */
    private fun getLongDelay(): Long = arrayOf(1000L, 400L, 800L,1400L).random()
    /**
     * Short pauses of 100 to 400 ms in 100 ms steps.
     */
    private fun getRandomDelay(): Long = arrayOf(100L, 200L, 300L, 400L).random()
}
