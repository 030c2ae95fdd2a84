package uk.co.lorvinix.android.ui.setting

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.user.repo.LegalDocumentType
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.ui.app_logger.BottomSheetLog
import uk.co.lorvinix.android.ui.coachmarks.Coachmarks
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.dashboard.settleUntil
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin
import uk.co.lorvinix.android.ui.setting.home.HomeSettingsViewModel
import uk.co.lorvinix.android.ui.setting.home.items.EditableObjectType
import uk.co.lorvinix.android.ui.setting.home.items.EditableSystemItemData
import uk.co.lorvinix.android.ui.setting.notifications.NotificationsSettingsViewModel
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment

/** §13 settings jobs against the stand-in server (account b@example.org, its system "House"), and the pairing log. */
@RunWith(RobolectricTestRunner::class)
class SettingsHomeJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    private val state get() = ControllerSession.server.state()
    private val systemId get() = ControllerSession.system.id()

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    @Test
    fun renamesTheSystemHereAndACircuitOnTheController() {
        ControllerSession.componentPages()
        val vm = koin.get<HomeSettingsViewModel>()
        val items = vm.getItemsLiveData()
        fun rows(accept: (List<EditableSystemItemData>) -> Boolean) =
            items.awaitValue { list -> accept(list.filterIsInstance<EditableSystemItemData>()) }.filterIsInstance<EditableSystemItemData>()
        val circuitRow = rows { list -> list.any { it.editableObjectType == EditableObjectType.Circuit } }
            .first { it.editableObjectType == EditableObjectType.Circuit }
        val circuit = vm.system!!.circuits!!.first { it.id.toString() == circuitRow.id }
        val key = "${circuit.nodeId}/${circuit.functionId}/4/5"

        vm.localUpdateSystemName("Cottage")
        rows { list -> list.any { it.editableObjectType == EditableObjectType.System && it.name == "Cottage" } }
        // the settings home shows the new name; the server keeps its own
        assertEquals("Cottage", koin.get<SettingsViewModel>().uiStateLiveData.awaitValue { it.systemName == "Cottage" }.systemName)

        vm.saveCircuitNameToSystem(circuitRow.id, "Ground floor")
        vm.saveResultLiveData.awaitValue { it is Payload.Success }
        rows { list -> list.any { it.id == circuitRow.id && it.name == "Ground floor" } }
        assertEquals("Ground floor", state.objectValue(systemId, key))

        // a name kept on this phone only
        vm.localUpdateCircuitName(circuitRow.id, "Upstairs")
        rows { list -> list.any { it.id == circuitRow.id && it.name == "Upstairs" } }
        assertEquals("Ground floor", state.objectValue(systemId, key))
    }

    @Test
    fun thePairingLogSheetShowsAndCopiesThePairingSteps() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppInfoLogger.logPairing("wifi", "joined AP-50EBF674D8D2")
        AppInfoLogger.logPairing("api", "system found")
        val sheet = BottomSheetLog.show(activity.supportFragmentManager, "pairing")
        val text = await { sheet.view?.findViewById<TextView>(R.id.logText)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertTrue(text, text.matches(Regex("\\d\\d:\\d\\d:\\d\\d \\[wifi] joined AP-50EBF674D8D2\n\\d\\d:\\d\\d:\\d\\d \\[api] system found")))
        sheet.requireView().findViewById<View>(R.id.copyButton).performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text)
    }
}
