package uk.co.lorvinix.android.ui.setting

import android.view.View
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R

/** The start of the settings jobs: the app from the launcher, signed in through the form, on the Settings tab. */
object SettingsTab {
    /** Signs in, waits for the dashboard (and the system of that name on it), then opens the Settings tab. */
    fun open(email: String, system: String? = null, password: String = "password123"): MainActivity {
        val activity = AppStart.signedIn(email, password)
        if (system != null) AppStart.await { AppStart.viewsWithText(system).firstOrNull() }
        tab(activity, R.id.settingsFragment)
        return activity
    }

    /** Taps a bottom-navigation tab and waits for its screen. */
    fun tab(activity: MainActivity, id: Int) {
        activity.findViewById<View>(R.id.navigation).findViewById<View>(id).performClick()
        AppStart.eventually(id) { AppStart.destination(activity) }
    }

    /** Taps a shown view of the current screen (waiting until it shows). */
    fun tap(activity: MainActivity, id: Int) {
        AppStart.await { activity.findViewById<View>(id)?.takeIf { it.isShown } }.performClick()
        AppStart.settle(500)
    }
}
