package uk.co.lorvinix.android

import android.app.NotificationManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.data.database.AppLanguage
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsScreens

/** The program's start: the host's start, the tabs, and the work the app does on each return to the foreground and when the network comes and goes; background jobs: the session-end reminder, a system reloaded on its controller's 401. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun bottomNavigationReachesEachTab() {
        val activity = AppStart.launch()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.navigation).visibility)
        AppStart.signInDemo(activity)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        assertEquals(View.VISIBLE, navigation.visibility)
        for (tab in listOf(R.id.statisticsFragment, R.id.notificationListFragment, R.id.settingsFragment, R.id.dashboardFragment)) {
            navigation.selectedItemId = tab
            eventually(tab) { AppStart.destination(activity) }
        }
    }

    @Test
    fun levelsAreDownloadedOnEachReturnToTheForeground() {
        val levels = "{\"version\":\"start-test\"}"
        AppStart.server.state().putFile("parameters/levels.json", "application/json", levels.toByteArray())
        val activity = AppStart.launch()
        val file = File(activity.cacheDir, "levels/levels.json")
        eventually(levels) { file.takeIf { it.exists() }?.readText() }
        // and the parameter texts of every language the app offers; the assets hold English and German texts only:
        // the other languages get the English file
        val codes = AppLanguage.languages.filterNot(AppLanguage::isSystem).map { it.code }
        eventually(codes) { codes.filter { File(file.parentFile, "$it-parameters.json").exists() } }
        val english = File(file.parentFile, "en-parameters.json").readText()
        assertEquals(english, File(file.parentFile, "${codes.first { it != "en" && it != "de" }}-parameters.json").readText())
        // to the background (the home button), then back: the download runs again
        AppStart.background()
        file.delete()
        AppStart.foreground()
        eventually(levels) { file.takeIf { it.exists() }?.readText() }
    }

    @Test
    fun theOfflineBannerShowsOnlyWhileTheNetworkIsDown() {
        val activity = AppStart.launch()
        val offline = activity.getString(R.string.network_banner_offline)
        AppStart.settle()
        assertEquals(emptyList<View>(), AppStart.viewsWithText(offline))
        network(false)
        AppStart.await { AppStart.viewsWithText(offline).firstOrNull() }
        network(true)
        AppStart.await { AppStart.viewsWithText(activity.getString(R.string.network_banner_back_online)).firstOrNull() }
    }

    @Test
    fun aPairingLogLeftOfflineIsUploadedOnceOnline() {
        account()
        val activity = AppStart.signedIn(EMAIL, PASSWORD)
        network(false)
        // what an add-system attempt leaves when its upload fails
        val log = File(activity.filesDir, "logfiles/2026-12-16_10-00-00_pairing_00:11:22:33:44:55.log")
        log.parentFile!!.mkdirs()
        log.writeText("pairing started\n")
        // a while offline: the app looks the server up again only 4 s after its last look-up
        AppStart.settle(4500)
        network(true)
        eventually(1) { AppStart.server.state().logFiles(EMAIL).size }
        eventually(false) { log.exists() }
    }

    @Test
    fun aLegacySessionIsMigratedWhenTheAppComesToTheForeground() {
        account()
        val activity = AppStart.signedIn(EMAIL, PASSWORD)
        // what an older app version left: its auth token and no refresh token
        val legacy = AppStart.server.state().legacyToken(EMAIL)
        Config.token = legacy
        Config.refreshToken = ""
        AppStart.background()
        AppStart.foreground()
        eventually(true) { Config.refreshToken.isNotBlank() }
        assertNotEquals(legacy, Config.token)
        assertEquals(200, status(Config.token))
    }

    /** The device's network goes down or comes back, as the system reports it. */
    private fun network(up: Boolean) {
        val cm = shadowOf(AppStart.host().getSystemService(ConnectivityManager::class.java))
        val network = AppStart.host().getSystemService(ConnectivityManager::class.java).activeNetwork ?: lostNetwork!!
        if (up) cm.setActiveNetworkInfo(lostInfo) else {
            lostNetwork = network
            lostInfo = AppStart.host().getSystemService(ConnectivityManager::class.java).activeNetworkInfo
            cm.setActiveNetworkInfo(null)
        }
        for (callback in cm.networkCallbacks) if (up) callback.onAvailable(network) else callback.onLost(network)
        AppStart.settle(1000)
    }

    private var lostNetwork: android.net.Network? = null
    private var lostInfo: android.net.NetworkInfo? = null

    private fun status(token: String): Int =
        (URL(AppStart.server.apiUrl() + "users/me").openConnection() as HttpURLConnection).run {
            setRequestProperty("X-Comfort-Auth", token)
            responseCode
        }

    companion object {
        const val EMAIL = "ann@example.org"
        const val PASSWORD = "password123"

        fun account() {
            if (AppStart.server.state().account(EMAIL) == null) AppStart.server.state().createAccount(EMAIL, PASSWORD, "Ann", true)
        }
    }

    @Test
    fun aSessionNearItsEndIsRemindedOfByANotification() {
        AppStart.server.state().createAccount("rita@example.org", PASSWORD, "Rita", true)
        // the cloud lets this account's sessions last 3 days: the reminder's week before the end has begun
        AppStart.server.state().sessionsLast("rita@example.org", 3L * 24 * 3600)
        val activity = AppStart.signedIn("rita@example.org", PASSWORD)
        val shown = AppStart.await { shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }
        assertEquals(activity.getString(R.string.session_expired_notification_title), shown.extras.getString(NotificationCompat.EXTRA_TITLE))
    }

    @Test
    fun aControllerRefusingTheOldPasswordMakesTheAppReloadTheSystem() {
        val system = BaseSettingsScreens.system
        val activity = AppStart.signedIn("b@example.org", PASSWORD)
        // the dashboard shows the system read from its controller with the password the cloud gave at sign-in
        AppStart.await { AppStart.viewsWithText("Heating circuit").firstOrNull() }
        // now the controller's password changes (the cloud hands out the new one); the app holds the old one
        AppStart.server.state().changeControllerPassword(system.id(), "n3w-pass")
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.settingsFragment
        AppStart.settle()
        activity.findViewById<View>(R.id.itemBaseSettings).performClick()
        AppStart.settle()
        BaseSettingsScreens.row("lanWifi")
        // the page's reads meet the controller's 401 (its VPN row shows "-") and the app reloads the system: the user
        // pulls the page down until the row shows the controller's value
        AppStart.await {
            val vpn = AppStart.windows().flatMap { root -> ArrayList<View>().also { root.findViewsWithText(it, "vpnActiveStatusValueLabel", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) } }
                .firstOrNull(View::isShown) as TextView?
            vpn?.takeIf { it.text.toString() == "-" }?.let { AppStart.swipeDown(it, 600f) }
            vpn?.takeIf { it.text.toString() == activity.getString(R.string.enabled) }
        }
        BaseSettingsScreens.row("vpnActiveStatus")
        BaseSettingsScreens.tap(activity.getString(R.string.switched_off))
        eventually("0") { BaseSettingsScreens.held("vpnActive") }
    }
}
