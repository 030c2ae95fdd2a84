/*
 * Exercises the account screen reached from Settings. Each test first creates an account on the
 * server, signs in through SettingsTab and opens the account form. It then edits the profile,
 * changes the password twice, deletes the account, or drives the devices view model directly.
 * Helpers find form fields by content description, type into them, press Save and let the UI
 * settle, and the assertions read both the screen and AppStart.server's state. accountScreen waits
 * until the email field shows the signed-in address, so typing only starts after the form has
 * loaded its data.
 */
package uk.co.lorvinix.android.ui.setting

import android.content.Context
import android.view.View
import android.widget.EditText
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import androidx.test.core.app.ApplicationProvider
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.clickText
import uk.co.lorvinix.android.AppStart.destination
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.AppStart.settle
import uk.co.lorvinix.android.AppStart.viewsWithText
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.setting.account.devices.AccountSettingsDevicesViewModel
import uk.co.lorvinix.android.ui.setting.account.devices.DeviceItemViewData
import uk.co.lorvinix.android.ui.shared.MainProgressButton

/** Account jobs from the start: Settings → the user row → the account form, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private val state get() = AppStart.server.state()
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private fun text(id: Int) = context.getString(id)

    private fun accountScreen(activity: MainActivity, email: String) {
        SettingsTab.tap(activity, R.id.itemUser)
        eventually(R.id.accountFragment) { destination(activity) }
        // Waiting for the address keeps later typing from being overwritten when the form fills in
        // its loaded values.
        await { field(activity, "userEmail").takeIf { it.text.toString() == email } }
    }

    private fun signedIn(email: String): MainActivity {
        // The password set here is the current password that the password test enters later.
        state.createAccount(email, "password123", "C", true)
        return SettingsTab.open(email).also { accountScreen(it, email) }
    }

    /** The form's field of that content description ("<name>EditText"). */
    private fun field(activity: MainActivity, name: String): EditText = ArrayList<View>().also {
        activity.findViewById<View>(R.id.container).findViewsWithText(it, name + "EditText", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    }.single() as EditText

    /**
     * Each pair is a field name and the text to set; the helper uses field's single-match lookup.
     */
    private fun type(activity: MainActivity, vararg fields: Pair<String, String>) = fields.forEach { (name, text) -> field(activity, name).setText(text) }

    private fun save(activity: MainActivity) {
        activity.findViewById<MainProgressButton>(R.id.btnSave).vb.button.performClick()
        // The half-second settle gives the dialog that follows a save time to appear.
        settle(500)
    }

    /**
     * True while any view shows that exact text.
     */
    private fun shown(title: String) = viewsWithText(title).isNotEmpty()

    @Test
    fun editsTheProfileAndTheSuccessStaysUntilDismissed() {
        val activity = signedIn("profile@example.org")
        // a company address is refused (a dialog of its own, answered)
        type(activity, "userEmail" to "me@company.example", "userName" to "Bea", "address1" to "Hauptplatz 1", "postalCode" to "8010", "city" to "Graz")
        save(activity)
        // The refusal dialog is answered through the last view found with the OK text.
        await { viewsWithText(text(R.string.generic_ok)).lastOrNull() }.performClick()
        settle(500)

        // Only the email is reset; the name and address typed before stay in the form for this
        // second save.
        type(activity, "userEmail" to "profile@example.org")
        save(activity)
        await { text(R.string.account_changed_title).takeIf { shown(it) } }
        eventually("Bea") { state.accountName("profile@example.org") }
        // After two more seconds the success dialog is still shown, so it does not close by
        // itself.
        settle(2000)
        assertTrue(shown(text(R.string.account_changed_title)))
        assertEquals(R.id.accountFragment, destination(activity))
        clickText(text(R.string.common_button_ok))
        eventually(R.id.settingsFragment) { destination(activity) }
    }

    /** Whether an auth token of another device still opens the account. */
    private fun signedInElsewhere(token: String) = (URL(AppStart.server.apiUrl() + "users/me").openConnection() as HttpURLConnection)
        .apply { setRequestProperty("X-Comfort-Auth", token) }.responseCode == 200

    /**
     * Sets current, new and confirmation (the confirmation equals the new password), saves, and
     * waits for the question dialog. The one-second settle and the assertion check that it stays
     * open until answered; answer is the string resource of the button to click.
     */
    private fun changePassword(activity: MainActivity, current: String, new: String, answer: Int) {
        type(activity, "currentPassword" to current, "newPassword" to new, "newPasswordConfirm" to new)
        save(activity)
        // the question waits for its answer
        await { text(R.string.account_password_dialog_title).takeIf { shown(it) } }
        settle(1000)
        assertTrue(shown(text(R.string.account_password_dialog_title)))
        clickText(text(answer))
    }

    @Test
    fun changesThePasswordKeepingThenEndingTheOtherSessions() {
        val email = "password@example.org"
        val activity = signedIn(email)
        // A second token for the same account, used to test whether other sessions survive the
        // change.
        val elsewhere = state.legacyToken(email)
        // The address fields are filled once and kept for every save in this test.
        type(activity, "address1" to "Hauptplatz 1", "postalCode" to "8010", "city" to "Graz")
        // a wrong current password: the question, then the error (answered)
        changePassword(activity, "wrong-one", "Abcdefghij1!", R.string.account_password_dialog_negative)
        clickText(text(R.string.common_button_ok))
        // A wrong current password leaves the stored password unchanged.
        assertTrue(state.passwordIs(email, "password123"))

        changePassword(activity, "password123", "Abcdefghij1!", R.string.account_password_dialog_negative)
        eventually(true) { state.passwordIs(email, "Abcdefghij1!") }
        // With the negative answer the password changes, but the other token still opens users/me.
        assertTrue(signedInElsewhere(elsewhere))
        clickText(text(R.string.common_button_ok))
        eventually(R.id.settingsFragment) { destination(activity) }

        accountScreen(activity, email)
        changePassword(activity, "Abcdefghij1!", "Bcdefghijk2?", R.string.account_password_dialog_positive)
        eventually(true) { state.passwordIs(email, "Bcdefghijk2?") }
        // With the positive answer the other token stops opening the account, polled until it
        // does.
        eventually(false) { signedInElsewhere(elsewhere) }
        // this phone goes on with the new tokens
        clickText(text(R.string.common_button_ok))
        eventually(R.id.settingsFragment) { destination(activity) }
        // This phone's token after the change must be non-null and still open the account.
        assertTrue(signedInElsewhere(Config.token!!))
    }

    @Test
    fun deletesTheAccount() {
        val activity = signedIn("delete@example.org")
        activity.findViewById<MainProgressButton>(R.id.btnDelete).vb.button.performClick()
        // Delete asks first; Continue confirms it.
        clickText(text(R.string.generic_continue))
        // the account is gone; its dialog waits for OK
        clickText(text(R.string.generic_ok))
        // The server no longer has the account once the dialog is acknowledged.
        assertNull(state.account("delete@example.org"))
        // signed out: the login screen
        eventually(R.id.loginFragment) { destination(activity) }
        eventually("") { Config.token }
    }

    /** The devices screen has no route in the app yet: its view model, once signed in through the form. */
    @Test
    fun listsTheDevicesAndLogsOutOneThenAllOthers() {
        signedIn("devices@example.org")
        // Two more tokens give the account three device identifiers in all.
        repeat(2) { state.legacyToken("devices@example.org") }
        // The first identifier is this phone's own, as checked against the first listed device
        // below.
        val own = state.deviceIdentifiers("devices@example.org").first()
        // The view model is taken from Koin's global context, not from a screen.
        val vm = GlobalContext.get().get<AccountSettingsDevicesViewModel>()
        // An empty observer keeps the LiveData active so it loads and updates.
        vm.uiLiveData.observeForever { }
        // Waits for a Success payload, keeps only the device rows and returns their devices.
        fun shown() = await { (vm.uiLiveData.value?.result as? Payload.Success)?.data?.items }
            .filterIsInstance<DeviceItemViewData>().map { it.device }
        val devices = await { shown().takeIf { it.size == 3 } }
        assertEquals(own, devices.first().identifier)

        vm.logoutDevice(devices[1])
        await { shown().takeIf { it.size == 2 } }
        // Logging out the middle device leaves the own device and the third, in that order, on the
        // server.
        assertEquals(listOf(own, devices[2].identifier), state.deviceIdentifiers("devices@example.org"))

        // The returned LiveData is observed, with an empty observer, to keep it active.
        vm.logoutOtherDevices().observeForever { }
        val left = await { shown().takeIf { it.size == 1 } }
        assertEquals(listOf(own), state.deviceIdentifiers("devices@example.org"))
        // With one device left the payload reports no other devices.
        assertFalse((vm.uiLiveData.value!!.result as Payload.Success).data!!.hasOtherDevices)
        assertEquals(own, left.single().identifier)
    }
}
