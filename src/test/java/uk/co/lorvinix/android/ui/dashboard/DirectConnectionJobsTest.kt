package uk.co.lorvinix.android.ui.dashboard

import android.app.Application
import android.net.ConnectivityManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.composeTexts
import uk.co.lorvinix.android.AppStart.press
import uk.co.lorvinix.android.AppStart.viewsWithText
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.utils.wifi.WifiManager

/**
 * From the start: an older controller that lost its cloud link shows the direct connection on the
 * dashboard; through the info screen the app asks the phone to join the boiler's Wi-Fi, and when that
 * network is out of reach the error dialog's Cancel ends the attempt; once joined, the system shows until the
 * dashboard tab, tapped again, closes the connection.
 */
@RunWith(RobolectricTestRunner::class)
class DirectConnectionJobsTest {

    /** [email]'s system [name], whose older controller [mac] lost its cloud link: signed in, the dashboard asks to reconnect. Gives the system's id and the app. */
    private fun offline(email: String, name: String, mac: String): Pair<String, MainActivity> {
        val state = AppStart.server.state()
        state.createAccount(email, "password123", "Dee", true)
        val id = state.createSystem(email, name, "Wels").id()
        state.loseCloudLink(id, mac)
        // the phone (location and Wi-Fi on, as the host's phone has them): the app's Wi-Fi and location permissions allowed
        AppStart.grantWifi()
        val activity = AppStart.launch()
        AppStart.signIn(activity, email, "password123")
        await { composeTexts().takeIf { activity.getString(R.string.need_reconnect_to_db) in it } }
        return id to activity
    }

    @Test
    fun anOfflineOlderControllersWifiIsRequestedAndTheAttemptCancelled() {
        offline("direct@example.org", "Cabin", "50:EB:F6:74:D8:D2")
        val app = ApplicationProvider.getApplicationContext<Application>()
        press(R.string.direct_connection)
        // the info screen's button goes back to the dashboard, which starts the connection
        press(R.string.dialog_open_settings)
        val phone = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val request = await { phone.networkCallbacks.firstOrNull { it is WifiManager.NetworkConnectionCallback } }

        // the boiler's network is out of reach
        request.onUnavailable()
        AppStart.clickText(app.getString(R.string.generic_cancel))
        await { phone.networkCallbacks.takeIf { request !in it } }
        await { viewsWithText(app.getString(R.string.direct_connection)).firstOrNull() }
    }

    @Test
    fun theJoinedBoilerWifiShowsTheSystemUntilTheDashboardTabClosesTheConnection() {
        val (lodge, activity) = offline("joined@example.org", "Lodge", "50:EB:F6:74:D8:D3")
        // the older controller's own access point, which the phone reaches at its Wi-Fi's gateway
        val state = AppStart.server.state()
        state.openAccessPoint(lodge, "50:EB:F6:74:D8:D3")
        val app = ApplicationProvider.getApplicationContext<Application>()
        press(R.string.direct_connection)
        press(R.string.dialog_open_settings)
        AppStart.joinRequestedWifi()
        // the system read through the access point: its cards show
        await { viewsWithText("Heating circuit").firstOrNull() }
        assertNotNull(state.hotspotUser(lodge))

        // the dashboard tab tapped again offers to close the direct connection; closing it leaves the boiler's Wi-Fi
        activity.findViewById<View>(R.id.navigation).findViewById<View>(R.id.dashboardFragment).performClick()
        press(app.getString(R.string.close_direct_connection_info))
        val phone = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        await { phone.networkCallbacks.takeIf { callbacks -> callbacks.none { it is WifiManager.NetworkConnectionCallback } } }
        await { composeTexts().takeIf { app.getString(R.string.need_reconnect_to_db) in it } }
    }
}
