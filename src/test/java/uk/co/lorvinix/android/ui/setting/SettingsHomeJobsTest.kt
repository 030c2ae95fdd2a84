package uk.co.lorvinix.android.ui.setting

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.ui.app_logger.BottomSheetLog
import uk.co.lorvinix.android.ui.system.ComponentStart

/** §13 from the start against the stand-in: Settings → the system screen renames the system on the phone and a circuit on the controller. */
@RunWith(RobolectricTestRunner::class)
class SettingsHomeJobsTest {
    @After
    fun signOut() {
        Config.token = ""
        Config.currentSelectedSystemId = null
    }

    /** Types [name] into the system screen's name field that reads [old] and confirms it with the keyboard's Done. */
    private fun rename(old: String, name: String) {
        val field = AppStart.await {
            AppStart.windows().flatMap { ComponentStart.all(it, EditText::class.java) }.firstOrNull { it.isShown && it.text.toString() == old }
        }
        field.setText(name)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppStart.settle(500)
    }

    @Test
    fun renamesTheSystemHereAndACircuitOnTheController() {
        val (email, system) = ComponentStart.newSystem()
        val activity = SettingsTab.open(email, "Home", ComponentStart.PASSWORD)
        SettingsTab.tap(activity, R.id.itemSystem)

        rename("Heating circuit", "Ground floor")
        AppStart.clickText(activity.getString(R.string.button_yes))
        AppStart.eventually("Ground floor") { AppStart.server.state().objectValue(system.id(), "1/2/4/5") }

        // the system's name is kept on this phone: the settings home shows it, the cloud keeps its own
        rename("Home", "Cottage")
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.eventually(R.id.settingsFragment) { AppStart.destination(activity) }
        AppStart.await { AppStart.viewsWithText("Cottage").firstOrNull() }
    }

    /** The pairing log sheet (base settings' network update, reached only over a direct connection to the controller). */
    @Test
    fun thePairingLogSheetShowsAndCopiesThePairingSteps() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppInfoLogger.logPairing("wifi", "joined AP-50EBF674D8D2")
        AppInfoLogger.logPairing("api", "system found")
        val sheet = BottomSheetLog.show(activity.supportFragmentManager, "pairing")
        val text = AppStart.await { sheet.view?.findViewById<TextView>(R.id.logText)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertTrue(text, text.matches(Regex("\\d\\d:\\d\\d:\\d\\d \\[wifi] joined AP-50EBF674D8D2\n\\d\\d:\\d\\d:\\d\\d \\[api] system found")))
        sheet.requireView().findViewById<View>(R.id.copyButton).performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text)
    }
}
