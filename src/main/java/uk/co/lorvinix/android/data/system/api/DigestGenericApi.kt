/*
 * Declares the Retrofit calls made to the device's HTTP API, in system, base settings and energy
 * pilot groups. Nearly every method takes its whole endpoint through @Url, so the caller builds
 * the path and any query string. Only checkConnection and vpnConfigure carry fixed paths, and
 * those resolve against the base URL. As suspend functions, the calls run inside a coroutine and
 * throw on a non-2xx reply. Methods with no return type ignore any reply body.
 */
package uk.co.lorvinix.android.data.system.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url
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
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariffListResponse
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariffSupplierListResponse
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariffSupplierPayload
import uk.co.lorvinix.android.data.levels.model.LevelOidResponse
import uk.co.lorvinix.android.data.system.component.WriteObjectBody
import uk.co.lorvinix.android.data.system.model.LookupRemoteModel
import uk.co.lorvinix.android.data.system.model.SystemConnectionModel
import uk.co.lorvinix.android.data.types.OidPayloadModel

interface DigestGenericApi {

    // System
    @GET("api/1.0/config/connection")
    suspend fun checkConnection(): SystemConnectionModel


    /**
     * POST with no request body, and the reply is discarded, so the caller learns only whether the
     * call succeeded.
     */
    @POST
    suspend fun callPostWithoutResponse(@Url url: String)


    @PUT
    suspend fun callPutWithoutResponse(@Url url: String)

    /**
     * Same verb as callPutWithoutResponse, but here the reply is parsed into an OidPayloadModel.
     */
    @PUT
    suspend fun callPut(@Url url: String):
            OidPayloadModel

    @DELETE
    suspend fun callDeleteWithoutResponse(@Url url: String)

    /**
     * The WriteObjectBody is serialised by the configured converter and sent as the PUT body.
     */
    @PUT
    suspend fun writeObject(
        @Url url: String,
        @Body data: WriteObjectBody
    )

    @GET
    suspend fun oid(@Url url: String): OidPayloadModel

    @GET
    suspend fun advancedOid(@Url url: String): LevelOidResponse

    @GET
    suspend fun lookup(@Url url: String): List<LookupRemoteModel>

    @GET
    suspend fun level(@Url url: String): List<OidPayloadModel>

    @GET
    suspend fun deviceInfo(@Url url: String): SystemDeviceInfo


    // Base settings
    @GET
    suspend fun checkManualIpAddress(@Url url: String): Array<ManualIpAddress>


    @GET
    suspend fun getAlarmStatus(@Url url: String): AlarmInfoStatus

    /**
     * Takes the same AlarmInfoStatus type that getAlarmStatus returns, so a value that was read
     * can be edited and written back.
     */
    @PUT
    suspend fun setAlarmInfoStatus(
        @Url url: String,
        @Body data: AlarmInfoStatus
    )


    @GET
    suspend fun getDateTimeInfo(@Url url: String): DateTimeInfo

    /**
     * No body is sent, so the date or time being set must already be encoded in url.
     */
    @PUT
    suspend fun setDateTimeInfo(@Url url: String)


    @GET
    suspend fun getLanNetworkInfo(@Url url: String): LanNetworkInfo

    /**
     * Mirrors getLanNetworkInfo: the same LanNetworkInfo type goes out as the request body.
     */
    @PUT
    suspend fun setLanNetworkInfo(
        @Url url: String,
        @Body data: LanNetworkInfo
    )



    @GET
    suspend fun getNetworkInfo(@Url url: String): NetworkInfoStatus


    @GET
    suspend fun getTimeIntervalInfo(@Url url: String): TimeIntervalInfo

    /**
     * Like setDateTimeInfo, the value to apply travels only in url.
     */
    @PUT
    suspend fun setTimeIntervalInfo(@Url url: String)


    @GET
    suspend fun getTimeServerInfo(@Url url: String): List<TimeServerInfo>

    /**
     * Bodyless PUT, so the chosen server must be carried in url.
     */
    @PUT
    suspend fun setTimeServerInfo(@Url url: String)


    @GET
    suspend fun getTimeZoneInfo(@Url url: String): TimeZoneInfo

    /**
     * Bodyless PUT, so the new zone must be carried in url.
     */
    @PUT
    suspend fun setTimeZoneInfo(@Url url: String)


    /**
     * The reply is parsed as a bare integer, so the endpoint has to answer with a plain JSON
     * number.
     */
    @GET
    suspend fun getVpnActiveStatus(@Url url: String): Int

    /**
     * The path is fixed and there is no body or result, so the call takes no arguments.
     */
    @PUT("api/1.0/vpn/configure")
    suspend fun vpnConfigure()

    @GET
    suspend fun getVpnStatus(@Url url: String): VpnStatus


    @GET
    suspend fun getWifiNetworkInfo(@Url url: String): WifiNetworkInfo

    /**
     * Overloaded on body type, and Kotlin picks the overload from the argument passed: this one
     * sends a full WifiNetworkInfo.
     */
    @PUT
    suspend fun setWifiInfoStatus(
        @Url url: String,
        @Body data: WifiNetworkInfo
    )

    /**
     * This overload sends only a WifiNetworkSSIDStatus to the same kind of PUT.
     */
    @PUT
    suspend fun setWifiInfoStatus(
        @Url url: String,
        @Body data: WifiNetworkSSIDStatus
    )

    @GET
    suspend fun getWifiStatus(@Url url: String): WifiStatus


    // Energy Pilot

    @GET
    suspend fun getCurrentElectricityTariffSupplier(
        @Url url: String
    ): ElectricityTariffSupplierPayload


    @GET
    suspend fun getElectricityTariffList(
        @Url url: String
    ): ElectricityTariffListResponse


    @GET
    suspend fun getElectricityTariffSupplierList(
        @Url url: String
    ): ElectricityTariffSupplierListResponse

    /**
     * Sends the same payload type that getCurrentElectricityTariffSupplier returns.
     */
    @PUT
    suspend fun putElectricityTariffSupplier(
        @Url url: String,
        @Body payload: ElectricityTariffSupplierPayload
    )



    @GET
    suspend fun scanSystemStatus(
        @Url url: String
    ): SystemScanStatus

    /**
     * PUT with neither body nor result; its progress can be read through scanSystemStatus above.
     */
    @PUT
    suspend fun scanSystem(
        @Url url: String
    )


    /**
     * A GET whose body is never parsed, so only a failing status reaches the caller, as an
     * exception.
     */
    @GET
    suspend fun getCertificateRequest(@Url url: String)


}
