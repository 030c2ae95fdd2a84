/*
 * Builds the networking layer and registers it with Koin: one Moshi instance, one OkHttp client
 * and one Retrofit instance, from which every API interface is created. Each request passes
 * through addCommonHeaders before it is sent. Responses other than 401 go to SessionMonitor. A 401
 * goes to the authenticator, which refreshes the session through the UserApi stored in
 * UserServiceHolder and then retries the request. Until UserApi has been resolved from
 * networkApiModule, the holder is empty and 401s are not retried. systemOkHttpClient builds a
 * second client that reports every response to SystemModelNetwork and has no authenticator.
 */
package uk.co.lorvinix.android.di

import android.content.Context
import android.os.Build
import app.restart.AppContextHolder
import com.serjltt.moshi.adapters.FallbackOnNull
import com.serjltt.moshi.adapters.Wrapped
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import uk.co.lorvinix.android.data.circuit.model.WeekDay
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.demo.repo.DemoSystemsApi
import uk.co.lorvinix.android.data.device.repo.DeviceApi
import uk.co.lorvinix.android.data.energypilot.ElectricityTariffApi
import uk.co.lorvinix.android.data.energypilot.repo.ElectricityTariffsConnectApi
import uk.co.lorvinix.android.data.levels.repo.LevelsApi
import uk.co.lorvinix.android.data.log.repo.LogApi
import uk.co.lorvinix.android.data.notification.model.NotificationType
import uk.co.lorvinix.android.data.notification.repo.NotificationApi
import uk.co.lorvinix.android.data.statistics.repo.StatisticsApi
import uk.co.lorvinix.android.data.statistics.repo.model.ValuePointEntryAdapter
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.data.system.model.UserPermissionAdapter
import uk.co.lorvinix.android.data.system.repo.SystemApi
import uk.co.lorvinix.android.data.system.repo.SystemModelNetwork
import uk.co.lorvinix.android.data.user.model.UpdateSessionBody
import uk.co.lorvinix.android.data.user.repo.LegalDocumentApi
import uk.co.lorvinix.android.data.user.repo.UserApi
import uk.co.lorvinix.android.net.AuthInterceptor
import uk.co.lorvinix.android.net.BaseUrls
import uk.co.lorvinix.android.net.LocalDateAdapter
import uk.co.lorvinix.android.net.LocalDateTimeAdapter
import uk.co.lorvinix.android.net.SessionMonitor
import uk.co.lorvinix.android.net.ZonedDateTimeAdapter
import uk.co.lorvinix.android.utils.RefreshTokenExpirationWorker
import uk.co.lorvinix.android.utils.extensions.appDeviceId
import uk.co.lorvinix.android.utils.extensions.encodedDeviceName
import java.net.HttpURLConnection
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

val networkModule = module {
    single { AuthInterceptor() }
    single { SessionMonitor() }
    single { provideMoshi() }
    // provideOkHttpClient returns a builder, so the client is built here and shared by every
    // Retrofit service.
    single { provideOkHttpClient(get(), get()).build() }
    single { provideRetrofit(get(), get(), BaseUrls.main) }
    // The holder starts empty and is filled only when UserApi is first resolved below.
    single { UserServiceHolder() }
}

/**
 * Every service is created from the same Retrofit instance, so all of them share the same headers,
 * authenticator and Moshi adapters.
 */
val networkApiModule = module {
    single {
        // Creating UserApi also stores it in the holder. Koin singles are lazy, so the
        // authenticator can refresh sessions only after something has requested UserApi.
        val holder = get<UserServiceHolder>()
        get<Retrofit>().create(UserApi::class.java).also {
            holder.api = it
        }
    }
    single { get<Retrofit>().create(SystemApi::class.java) }
    single { get<Retrofit>().create(NotificationApi::class.java) }
    single { get<Retrofit>().create(LegalDocumentApi::class.java) }
    single { get<Retrofit>().create(DigestGenericApi::class.java) }
    single { get<Retrofit>().create(DeviceApi::class.java) }
    single { get<Retrofit>().create(LevelsApi::class.java) }
    single { get<Retrofit>().create(LogApi::class.java) }
    single { get<Retrofit>().create(StatisticsApi::class.java) }
    single { get<Retrofit>().create(ElectricityTariffApi::class.java) }
    single { get<Retrofit>().create(DemoSystemsApi::class.java) }
    single { get<Retrofit>().create(ElectricityTariffsConnectApi::class.java) }
    single { DemoApi(get()) }
}

/**
 * Moshi tries adapters in the order they are added, so the specific adapters come before
 * KotlinJsonAdapterFactory, the reflective catch-all. An unknown NotificationType decodes as Ok
 * and an unknown SystemOrigin decodes as LOCAL. WeekDay has no fallback, so an unknown value fails
 * the whole parse.
 */
fun provideMoshi(): Moshi =
    Moshi.Builder()
        .add(Wrapped.ADAPTER_FACTORY)
        .add(FallbackOnNull.ADAPTER_FACTORY)
        .add(LocalDate::class.java, LocalDateAdapter())
        .add(UserPermissionAdapter())
        .add(LocalDateTime::class.java, LocalDateTimeAdapter())
        .add(ZonedDateTime::class.java, ZonedDateTimeAdapter())
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(
            NotificationType::class.java,
            EnumJsonAdapter.create(NotificationType::class.java)
                .withUnknownFallback(NotificationType.Ok)
        )
        .add(
            WeekDay::class.java,
            EnumJsonAdapter.create(WeekDay::class.java),
        )
        .add(
            SystemOrigin::class.java,
            EnumJsonAdapter.create(SystemOrigin::class.java)
                .withUnknownFallback(SystemOrigin.LOCAL),
        )
        .add(ValuePointEntryAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

fun provideOkHttpClient(sessionMonitor: SessionMonitor, userServiceHolder: UserServiceHolder) =
    OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.request().let { request ->
                addCommonHeaders(request.url, request.newBuilder()).build().let { r ->
                    chain.proceed(r).apply {
                        // A 401 is skipped here because the authenticator deals with it. If the
                        // refresh fails, the authenticator passes that response to the monitor
                        // itself.
                        if (code != HttpURLConnection.HTTP_UNAUTHORIZED) {
                            sessionMonitor.process(this)
                        }
                    }
                }
            }
        }
        .authenticator { _, response ->
            if (!Config.canUseRemote || userServiceHolder.api == null) return@authenticator null
            // This point is reached only when remote use is allowed and UserApi is already in the
            // holder. Otherwise null makes OkHttp return the 401 unchanged.
            val request = response.request

            // A 401 on a path containing "sessions" leads to a logout unless the method is DELETE.
            // For example, a rejected POST to a sessions path clears the tokens instead of trying
            // another refresh.
            if (!request.url.encodedPath.contains("sessions") || request.method == "DELETE") {
                // This is the token that the rejected request carried.
                val token = request.headers["X-Comfort-Auth"]

                // Refresh the session only if the rejected request used the current token
                synchronized(userServiceHolder) {
                    // The lock makes concurrent 401s refresh only once. The first thread replaces
                    // Config.token. Later threads then see that their old token differs from the
                    // current one, skip the refresh and simply retry with the new token.
                    if (token == Config.token && !Config.refreshToken.isBlank()) {
                        val sessionResult =
                            userServiceHolder.api?.updateSessionBlocking(UpdateSessionBody(Config.refreshToken))?.execute()

                        // If the call fails or returns no body, the tokens stay as they were, so
                        // the check below gives up.
                        sessionResult?.body()?.let { sessionResponse ->
                            Config.token = sessionResponse.authToken
                            Config.refreshToken = sessionResponse.refreshToken

                            // Expiry tracking is rescheduled for the new refresh token.
                            RefreshTokenExpirationWorker.scheduleWork(
                                AppContextHolder.context,
                                sessionResponse.refreshToken
                            )
                        }
                    }
                    // If the token is still the one that was rejected, no refresh succeeded.
                    // Returning null stops OkHttp from retrying, so the caller receives the 401.
                    if (token == Config.token) return@authenticator null
                }

                // The old header is removed first so the retried request carries exactly one auth
                // token.
                request.newBuilder()
                    .removeHeader("X-Comfort-Auth")
                    .addHeader("X-Comfort-Auth", Config.token)
                    .build()
            } else {
                // Clearing both tokens ends the session, and the monitor receives the 401 that the
                // interceptor skipped.
                Config.token = ""
                Config.refreshToken = ""
                sessionMonitor.process(response)

                null
            }
        }
        .addInterceptor(
            HttpLogger(
                HttpLoggingInterceptor().also {
                    it.level = HttpLoggingInterceptor.Level.NONE
                },
            ),
        )
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)

/**
 * Adds the JSON, language and client headers to every request. For connect API requests outside
 * support and demo mode, it also moves the request to the main host and adds device headers.
 */
private fun addCommonHeaders(url: HttpUrl, requestBuilder: Request.Builder): Request.Builder {
    requestBuilder.header("Content-Type", "application/json")
    // This is only the language code, for example "en" for an English locale, with no region.
    val lang = Locale.getDefault().language
    requestBuilder.header("Accept-Language", lang)
    requestBuilder.header("X-Comfort-Client", "Android/4.7.1")

    val isConnectApi = BaseUrls.isConnectApi(url.toString())
    if (isConnectApi && !Config.isSupportMode && !Config.isDemoMode) {
        // Send connect API requests to the host of the main base URL
        val remoteUrl = try {
            // Only the host is replaced; the path and query stay the same. If BaseUrls.main cannot
            // be parsed, toHttpUrl throws and the original URL is kept.
            BaseUrls.main.toHttpUrl().host.let { url.newBuilder().host(it).build() }
        } catch (e: Exception) {
            url
        }
        requestBuilder.url(remoteUrl)
        requestBuilder.header("X-Device-Model", "${Build.MANUFACTURER}/${Build.MODEL}/${Build.DEVICE}")
        val context: Context = AppContextHolder.context
        requestBuilder.header("X-Device-Identifier", context.appDeviceId)
        // The header set is rebuilt from the builder's current state so that addUnsafeNonAscii can
        // accept device names with non-ASCII characters, which header() would reject.
        context.encodedDeviceName?.let {
            requestBuilder.headers(
                requestBuilder.build().headers.newBuilder()
                    .addUnsafeNonAscii("X-Device-Name", it)
                    .build()
            )
        }
    }

    // The auth header is added for connect API requests whenever remote use is allowed, including
    // in support and demo mode where the host is not rewritten.
    if (Config.canUseRemote && isConnectApi) {
        requestBuilder.addHeader("X-Comfort-Auth", Config.token)
    }

    return requestBuilder
}

/**
 * Responses are decoded with the shared Moshi instance. baseUrl is resolved against by every
 * relative endpoint path.
 */
fun provideRetrofit(
    moshi: Moshi,
    okHttpClient: OkHttpClient,
    baseUrl: String
): Retrofit =
    Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .build()

/**
 * This client has no authenticator, so a 401 is passed to SystemModelNetwork like any other
 * response and is never retried.
 */
fun systemOkHttpClient(
    systemModelNetwork: SystemModelNetwork
) =
    OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.request().let { request ->
                // System time requests get longer timeouts
                val timeoutChain = if (request.url.toString().contains("WsAdmin/systemtime?value")) {
                    chain
                        .withConnectTimeout(60, TimeUnit.SECONDS)
                        .withReadTimeout(60, TimeUnit.SECONDS)
                        .withWriteTimeout(60, TimeUnit.SECONDS)
                } else {
                    chain
                }
                // The same header rules as the main client apply, including the connect-API host
                // rewrite and auth header.
                addCommonHeaders(request.url, request.newBuilder()).build().let { r ->
                    timeoutChain.proceed(r).apply {
                        systemModelNetwork.processResponse(this)
                    }
                }
            }
        }
        .addInterceptor(
            HttpLogger(
                HttpLoggingInterceptor().also {
                    it.level = HttpLoggingInterceptor.Level.NONE
                },
            ),
        )
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
