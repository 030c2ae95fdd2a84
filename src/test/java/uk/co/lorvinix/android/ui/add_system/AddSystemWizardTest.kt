package uk.co.lorvinix.android.ui.add_system

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.homeWifi
import uk.co.lorvinix.android.AppStart.press
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.demo.DemoUltegra
import uk.co.lorvinix.android.ui.setting.SettingsTab
import uk.co.lorvinix.android.ui.shared.SimpleEditTextListItem
import stubs.server.State

/**
 * In demo mode, from the start: the demo button, Settings → system activation, then the wizard's
 * screens as a user goes through them (the phone's WiFi permissions granted; the demo's access point).
 */
@RunWith(RobolectricTestRunner::class)
class AddSystemWizardTest {
    internal lateinit var activity: MainActivity

    private fun openInDemo(allowed: Boolean = true) {
        if (allowed) AppStart.grantWifi()
        activity = AppStart.launch()
        AppStart.signInDemo(activity)
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.settingsFragment
        AppStart.settle()
        activity.findViewById<View>(R.id.itemSystemActivation).performClick()
        AppStart.settle()
    }

    /** The shown text [text], in Compose or in a view. */
    internal fun shows(text: String) = AppStart.composeTexts().contains(text) ||
        AppStart.viewsWithText(text).any { (it as? TextView)?.text?.toString() == text }

    /** The first shown view of [type] in the windows. */
    internal fun <T : View> shown(type: Class<T>): T? {
        fun find(v: View): T? = v.takeIf { type.isInstance(it) && it.isShown }?.let(type::cast)
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return AppStart.windows().firstNotNullOfOrNull(::find)
    }

    /** Types into a field of the owner form (an input row: label and text box). */
    private fun fill(field: Int, text: String) =
        activity.findViewById<View>(field).findViewById<TextInputLayout>(R.id.inputLayout).editText!!.setText(text)

    /**
     * The owner form filled with [name] once its loading is over (Submit shows), then a typist's pause: the form
     * passes typed text on after its debounce, and a Submit within it would find the form empty.
     */
    private fun ownerForm(name: String) {
        AppStart.await { AppStart.viewsWithText(activity.getString(R.string.action_submit)).firstOrNull() }
        fill(R.id.inputName, name)
        fill(R.id.inputEmail, "ann@example.org")
        fill(R.id.inputAddress1, "1 Main St")
        fill(R.id.inputZIP, "1010")
        fill(R.id.inputCity, "Vienna")
        AppStart.settle(1000)
    }

    /** Submit: the activation's success shown, OK back to the settings. */
    private fun submitAndActivate() {
        press(R.string.action_submit)
        AppStart.await { activity.getString(R.string.system_activation_s_title).takeIf(::shows) }
        press(R.string.generic_ok)
        AppStart.eventually(R.id.settingsFragment) { AppStart.destination(activity) }
    }

    /** The select row, the start screen's button, the boiler's access point (the demo's) joined. */
    internal fun joinTheAccessPointOf(row: Int) {
        openInDemo()
        press(row)
        press(R.string.onboarding_system_add_info_add_system_list)
        press(R.string.action_connect)
        AppStart.settle(3000)
    }

    /** In demo, the heat pump's (AeroWIN row) review written and the home Wi-Fi given: the owner form, its loading over. */
    internal fun demoOwnerForm() {
        joinTheAccessPointOf(R.string.select_system_meg)
        // the AeroWIN review asks for the IP address; demo mode writes nothing
        assertTrue(shows(activity.getString(R.string.aeroWin_header)))
        press(R.string.discover_write_configuration_title)
        homeWifi()
        AppStart.settle(3000)
        press(R.string.action_start)
        AppStart.await { AppStart.viewsWithText(activity.getString(R.string.action_submit)).firstOrNull() }
    }

    @Test
    fun demoAddsAHeatPumpPutsItOnTheHomeWifiAndActivatesIt() {
        demoOwnerForm()
        ownerForm("Ann Owner")
        submitAndActivate()
    }

    /**
     * Against the stand-in (a technician's account): a new heat pump opens its access point; the search screen scans
     * with the app's own WifiManager and lists it from the phone's scan results (not the home network), Connect asks
     * the phone to join it, and the phone joins (its Wi-Fi, whose gateway AppStart routes to the stand-in's access point).
     */
    internal fun joinTheStandInsAccessPoint(row: Int, boilerType: String, email: String = "fitter@example.org"): State.SystemRecord {
        AppStart.grantWifi()
        val state = AppStart.server.state()
        if (state.account(email) == null) state.createAccount(email, "password123", "F", true)
        val boiler = state.createSystemWithBoiler(null, "Heat pump", "", boilerType)
        state.openAccessPoint(boiler.id(), "50:EB:F6:74:D8:D2")
        // the phone's scans find the boiler's access point (named as the demo's) and the home network nearby
        AppStart.homeWifiNearby(DemoUltegra.ultegraBoilerWifi.ssid to "50:EB:F6:74:D8:D2")
        activity = SettingsTab.open(email)
        SettingsTab.tap(activity, R.id.itemSystemActivation)
        press(row)
        press(R.string.onboarding_system_add_info_add_system_list)
        AppStart.await { "50:EB:F6:74:D8:D2".takeIf(::shows) }
        assertTrue(!shows("02:00:00:00:00:01"))
        press(R.string.action_connect)
        AppStart.joinRequestedWifi()
        AppStart.settle(3000)
        return boiler
    }

    /** The heat pump's review (the AeroWIN row): the typed address of its charger (KEBA) is written to the controller. */
    private fun reviewTheChargersAddress(email: String = "fitter@example.org"): State.SystemRecord {
        val boiler = joinTheStandInsAccessPoint(R.string.select_system_meg, "aerowin-deluxe", email)
        AppStart.await { shown(SimpleEditTextListItem::class.java) }.vb.input.setText("192.168.1.77")
        press(R.string.discover_write_configuration_title)
        AppStart.eventually("192.168.1.77") { AppStart.server.state().controllerSetting(boiler.id(), "keba") }
        return boiler
    }

    @Test
    fun theReviewWritesTheChargersAddressToTheHeatPump() {
        val boiler = reviewTheChargersAddress()
        // the controller took the hotspot's login the app gave on its access point
        assertEquals("hotspot", AppStart.server.state().hotspotUser(boiler.id()))
        AppStart.await { activity.getString(R.string.system_connect_wifi_LAN).takeIf(::shows) }
    }

    /** The AeroWIN Evo row: its data logger is set up, and the home network chosen with its password goes to the controller. */
    @Test
    fun theHeatPumpLogsItsDataAndGetsTheHomeWifi() {
        val boiler = joinTheStandInsAccessPoint(R.string.select_system_mwb, "aerowin-evo")
        val state = AppStart.server.state()
        AppStart.await { state.controllerSetting(boiler.id(), "logger").takeIf { "Vorlauftemperatur" in it && state.controllerSetting(boiler.id(), "loggerRunning") == "true" } }
        homeWifi()
        AppStart.await { state.controllerSetting(boiler.id(), "wlan.SSID")?.takeIf { "Home-5G" in it } }
    }

    /** The AeroWIN Evo row, the home network open (no password): the controller's Wi-Fi key is written empty, not "null". */
    @Test
    fun anOpenHomeNetworkGoesToTheControllerWithAnEmptyKey() {
        val boiler = joinTheStandInsAccessPoint(R.string.select_system_mwb, "aerowin-evo")
        val state = AppStart.server.state()
        shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(WifiManager::class.java)).setScanResults(
            listOf(ScanResult().apply { SSID = "Home-Open"; BSSID = "02:00:00:00:00:02"; capabilities = "[ESS]"; level = -50 }))
        press(R.string.system_connect_wifi_set_up)
        press("Home-Open")
        AppStart.await { state.controllerSetting(boiler.id(), "wlan.SSID")?.takeIf { "Home-Open" in it } }
        assertEquals("", state.controllerSetting(boiler.id(), "wlan.Key").trim('\\', '"'))
    }

    /** After the review, on the controller's LAN: the owner form filled. */
    internal fun fillTheOwnerForm(email: String = "fitter@example.org"): State.SystemRecord {
        val boiler = reviewTheChargersAddress(email)
        press(R.string.system_connect_wifi_LAN)
        ownerForm("Ann's heat pump")
        return boiler
    }

    /** Activated now: the cloud holds the system, and it shows on the technician's dashboard. */
    @Test
    fun theHeatPumpIsActivatedAndShowsOnTheDashboard() {
        val boiler = fillTheOwnerForm()
        submitAndActivate()
        AppStart.await { shown(BottomNavigationView::class.java) }.selectedItemId = R.id.dashboardFragment
        AppStart.await { AppStart.viewsWithText("Ann's heat pump").firstOrNull() ?: "Ann's heat pump".takeIf(::shows) }
        assertEquals("Ann's heat pump", AppStart.server.state().system(boiler.id()).name())
        // on the LAN the controller's own Wi-Fi was switched off
        assertEquals("false", AppStart.server.state().controllerSetting(boiler.id(), "wifiEnabled"))
    }

    /** The phone offline at Submit: the wizard offers "activate later", and OK keeps the activation on the phone. Returns going back online. */
    internal fun submitOffline(): () -> Unit {
        val network = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val online = network.activeNetworkInfo
        val phone = shadowOf(network)
        phone.setActiveNetworkInfo(null)
        press(R.string.action_submit)
        AppStart.await { activity.getString(R.string.system_activation_activate_later_title).takeIf(::shows) }
        press(R.string.generic_ok)
        return { phone.setActiveNetworkInfo(online) }
    }

    /** Offline at the end, the activation waits on the phone; back online, the running app activates it. */
    @Test
    fun anActivationLeftForLaterIsMadeWhileTheAppRuns() {
        val boiler = fillTheOwnerForm()
        val backOnline = submitOffline()
        assertTrue(AppStart.server.state().system(boiler.id()).name() != "Ann's heat pump")
        backOnline()
        AppStart.background()
        AppStart.foreground()
        AppStart.eventually("Ann's heat pump") { AppStart.server.state().system(boiler.id()).name() }
    }

    /** The BioWIN row's provider reaches the wizard's BioWIN branch (its start instructions: the password). */
    @Test
    fun theBioWinRowStartsTheBioWinPairing() {
        openInDemo()
        press(R.string.select_system_intelligent_boiler_control)
        AppStart.await { activity.getString(R.string.onboarding_system_add_info_password).takeIf(::shows) }
    }

    /**
     * A phone that has not yet allowed the app its Wi-Fi and location permissions (only those granted at install): the
     * search's button asks for each in turn; once both are allowed, the search starts by itself and finds the boiler's
     * access point.
     * (The BioWIN row: a heat pump's search goes back to its start instructions after 12 s without a fitting Wi-Fi.)
     */
    @Test
    fun theSearchAsksForTheWifiAndLocationPermissions() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE)
        openInDemo(allowed = false)
        press(R.string.select_system_intelligent_boiler_control)
        press(R.string.onboarding_system_add_info_add_system_list)
        for (asked in listOf(listOf(Manifest.permission.NEARBY_WIFI_DEVICES), listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))) {
            assertTrue(!shows(activity.getString(R.string.action_connect)))
            press(R.string.install_btn_allow_permissions)
            // the phone's dialog asks for them, and the user allows them
            val request = AppStart.await { shadowOf(activity).lastRequestedPermission?.takeIf { it.requestedPermissions.toList() == asked } }
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            // its answer comes back as the activity's result, as from a phone's permission screen
            val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size))
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
        }
        AppStart.await { activity.getString(R.string.action_connect).takeIf(::shows) }
    }

    /** Cancelled past the boiler's access point (back, then Yes): the wizard closes and its pairing log goes to the cloud. */
    @Test
    fun aCancelledPairingSendsItsLog() {
        joinTheStandInsAccessPoint(R.string.select_system_meg, "aerowin-deluxe", "cancel@example.org")
        AppStart.await { shown(SimpleEditTextListItem::class.java) }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle(1000)
        press(R.string.generic_yes)
        AppStart.eventually(R.id.settingsFragment) { AppStart.destination(activity) }
        AppStart.eventually(1) { AppStart.server.state().logFiles("cancel@example.org").size }
    }
}
