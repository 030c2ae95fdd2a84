package uk.co.lorvinix.android.ui.setting

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.lang.ref.WeakReference
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R

/** The start of the settings jobs: the app from the launcher, signed in through the form, on the Settings tab. */
object SettingsTab {
    val state get() = AppStart.server.state()

    /**
     * AppStart.launch(), but each manifest provider gets its manifest entry (AppStart's create(authority)
     * drops grantUriPermissions, and FileProvider refuses to start without it). Until AppStart does so.
     */
    fun launch(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (started.get() !== app) {
            started = WeakReference(app)
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
            ShadowChoreographer.setPaused(true)
            for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
            }
        }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { AppStart.settle() }
    }
    private var started = WeakReference<Application>(null)

    /** Signs in, waits for the dashboard (and the system of that name on it), then opens the Settings tab. */
    fun open(email: String, system: String? = null, password: String = "password123"): MainActivity {
        val activity = launch()
        AppStart.signIn(activity, email, password)
        AppStart.eventually(R.id.dashboardFragment) { AppStart.destination(activity) }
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
