package zzscratch

import com.squareup.moshi.Moshi
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertNotNull
import org.junit.Test
import stubs.server.StubServer
import uk.co.lorvinix.android.data.base_settings.model.DateTimeInfo
import uk.co.lorvinix.android.data.base_settings.model.SystemDeviceInfo
import uk.co.lorvinix.android.data.base_settings.model.SystemScanStatus
import uk.co.lorvinix.android.data.base_settings.model.TimeZoneInfo
import uk.co.lorvinix.android.data.base_settings.model.VpnStatus
import uk.co.lorvinix.android.data.device.model.DevicesResponse
import uk.co.lorvinix.android.data.notification.model.NotificationType
import uk.co.lorvinix.android.data.notification.model.NotificationsResponse
import uk.co.lorvinix.android.data.statistics.repo.model.StatisticsDatapointsResponse
import uk.co.lorvinix.android.data.statistics.repo.model.StatisticsResponse
import uk.co.lorvinix.android.data.statistics.repo.model.ValuePointEntryAdapter
import uk.co.lorvinix.android.data.system.model.SystemAttachmentsResponse
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.data.system.model.SystemUser
import uk.co.lorvinix.android.data.system.model.UserPermissionAdapter
import uk.co.lorvinix.android.data.user.model.LegalDocumentData
import uk.co.lorvinix.android.data.user.model.SessionResponse
import uk.co.lorvinix.android.data.user.model.User
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariffListResponse
import uk.co.lorvinix.android.net.LocalDateAdapter
import uk.co.lorvinix.android.net.LocalDateTimeAdapter
import uk.co.lorvinix.android.net.ZonedDateTimeAdapter

class StubShapesScratch {
    private val moshi = Moshi.Builder()
        .add(LocalDateAdapter()).add(UserPermissionAdapter()).add(LocalDateTimeAdapter()).add(ZonedDateTimeAdapter())
        .add(ValuePointEntryAdapter())
        .build()
    private val http = OkHttpClient()

    private fun call(method: String, url: String, token: String? = null, body: String? = null, basic: String? = null): String {
        val b = Request.Builder().url(url).header("X-Device-Identifier", "d1")
        token?.let { b.header("X-Comfort-Auth", it) }
        basic?.let { b.header("Authorization", it) }
        b.method(method, body?.toRequestBody("application/json".toMediaType()))
        http.newCall(b.build()).execute().use { r -> return r.body!!.string().also { println("$method $url -> ${r.code} ${it.take(160)}") } }
    }

    private inline fun <reified T> parse(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!.also { println("  parsed $it".take(300)) }

    @Test
    fun shapes() {
        StubServer.start(0).use { s ->
            val api = s.apiUrl()
            s.state().createAccount("o@example.org", "password123", "Owner", true)
            val sys = s.state().createSystem("o@example.org", "House", "Wien")
            s.state().createAccount("g@example.org", "password123", "G", true)
            s.state().invite(sys.id(), "o@example.org", "g@example.org", "Operator")
            s.state().raiseAlarm(sys.id(), 1, "42", "Flue", "Clean")
            val session = parse<SessionResponse>(call("POST", api + "sessions", body = """{"email":"o@example.org","password":"password123"}"""))
            val t = session.authToken
            parse<User>(call("GET", api + "users/me", t))
            parse<LegalDocumentData>(call("GET", api + "legal_documents/privacy_policy/latest"))
            parse<DevicesResponse>(call("GET", api + "users/me/devices", t))
            parse<NotificationsResponse>(call("GET", api + "notifications?include_alarms=true", t))
            parse<SystemAttachmentsResponse>(call("GET", api + "systems/${sys.id()}/attachments", t))
            parse<StatisticsDatapointsResponse>(call("GET", api + "systems/${sys.id()}/datapoints", t))
            val now = System.currentTimeMillis() / 1000
            parse<StatisticsResponse.MultiValueStatisticsResponse>(call("GET", api + "systems/${sys.id()}/datapoint/history?node_id=1&function_id=2&oid=0/0&from=${now - 7200}&to=$now", t))
            parse<StatisticsResponse.SingleValueStatisticsResponse>(call("GET", api + "systems/${sys.id()}/datapoint/last?node_id=1&function_id=2&oid=0/0&from=${now - 7200}&to=$now", t))
            parse<ElectricityTariffListResponse>(call("GET", api + "electricitytariff/awattar_at?day=2026-12-16", t))
            val list = call("GET", api + "systems?include_users=true", t)
            val users = list.substringAfter("\"users\":").substringBeforeLast("}]")
            moshi.adapter<List<SystemUser>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, SystemUser::class.java)).fromJson(users).also { println("  users $it") }
            val auth = Credentials.basic(sys.username(), sys.password())
            parse<DateTimeInfo>(call("GET", sys.url() + "/api/1.0/WsAdmin/systemtime", basic = auth))
            parse<SystemDeviceInfo>(call("GET", sys.url() + "/api/1.0/info/deviceinfo", basic = auth))
            parse<TimeZoneInfo>(call("GET", sys.url() + "/api/1.0/WsAdmin/systemtime/timezone", basic = auth))
            parse<VpnStatus>(call("GET", sys.url() + "/api/1.0/vpn/status", basic = auth))
            parse<SystemScanStatus>(call("GET", sys.url() + "/api/1.0/scan/nodes/status", basic = auth))
            assertNotNull(t)
        }
    }
}
