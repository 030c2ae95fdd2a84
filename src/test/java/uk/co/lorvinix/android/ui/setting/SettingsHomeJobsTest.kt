package uk.co.lorvinix.android.ui.setting

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.system.ComponentStart

/** From the start against the stand-in: Settings → the system screen renames the system on the phone and a circuit on the controller; the pairing log sheet. */
@RunWith(RobolectricTestRunner::class)
class SettingsHomeJobsTest {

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

    /** Settings → adding a system: the wizard's start logs the pairing, its toolbar's log button shows the log in a sheet that copies it. */
    @Test
    fun thePairingLogSheetShowsAndCopiesThePairingSteps() {
        AppStart.server.state().createAccount("log@example.org", "password123", "L", true)
        val activity = SettingsTab.open("log@example.org")
        SettingsTab.tap(activity, R.id.itemSystemActivation)
        AppStart.tap(AppStart.await { AppStart.viewsWithText(activity.getString(R.string.select_system_meg)).lastOrNull() })
        AppStart.await { AppStart.windows().firstNotNullOfOrNull { it.findViewById<View>(R.id.ivNavigation)?.takeIf(View::isShown) } }.performClick()
        AppStart.settle(500)
        val text = AppStart.await { AppStart.windows().firstNotNullOfOrNull { it.findViewById<TextView>(R.id.logText) }?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertTrue(text, Regex("\\d\\d:\\d\\d:\\d\\d \\[Pairing] Initiated pairing flow").containsMatchIn(text))
        AppStart.windows().firstNotNullOf { it.findViewById<View>(R.id.copyButton) }.performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text)
    }
}
