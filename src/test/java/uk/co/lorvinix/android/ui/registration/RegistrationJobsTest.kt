package uk.co.lorvinix.android.ui.registration

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.login.AuthServerJobsTest
import uk.co.lorvinix.android.ui.login.AuthServerJobsTest.Companion.current
import uk.co.lorvinix.android.ui.login.AuthServerJobsTest.Companion.destination
import uk.co.lorvinix.android.ui.login.AuthServerJobsTest.Companion.eventually
import uk.co.lorvinix.android.ui.login.AuthServerJobsTest.Companion.press
import uk.co.lorvinix.android.ui.login.AuthServerJobsTest.Companion.server
import uk.co.lorvinix.android.ui.login.AuthServerJobsTest.Companion.shownDialog
import uk.co.lorvinix.android.ui.login.AuthServerJobsTest.Companion.start
import uk.co.lorvinix.android.ui.shared.MainProgressButton

/** Registration (§1) from the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RegistrationJobsTest {

    @Test
    fun registeringCreatesAnUnconfirmedAccount() {
        AuthServerJobsTest().newInstall()
        val activity = start()
        current(activity).requireView().findViewById<View>(R.id.loginRegister).performClick()
        eventually(R.id.registrationFragment) { destination(activity) }
        val form = current(activity).requireView()
        for ((field, text) in listOf("userName" to "Dora", "userEmail" to "d@example.org", "address1" to "Ring 1",
                "postalCode" to "1010", "city" to "Vienna")) type(form, field, text)
        form.findViewById<CheckBox>(R.id.termsCheckBox).isChecked = true
        form.findViewById<CheckBox>(R.id.privacyCheckBox).isChecked = true

        // a harmless slip: the password breaks the guidelines (too short, no capital, digit or sign)
        password(form, "summer")
        eventually(activity.getString(R.string.registration_information_title)) { shownDialog(activity) }
        press(activity, activity.getString(R.string.ok))

        // company addresses are refused
        type(form, "userEmail", "d@vendor.example")
        password(form, "Summer-Garden-2026")
        eventually(activity.getString(R.string.login_invalid_lorvinix_email_title)) { shownDialog(activity) }
        press(activity, activity.getString(R.string.generic_ok))

        type(form, "userEmail", "d@example.org")
        password(form, "Summer-Garden-2026")
        eventually(activity.getString(R.string.email_verification_title)) { shownDialog(activity) }
        assertEquals("d@example.org", server.state().account("d@example.org").email())
        assertFalse(server.state().account("d@example.org").emailConfirmed())
        assertEquals("d@example.org", Config.email)
    }

    /** Types into the field whose content description the section gives ("<name>EditText"). */
    private fun type(root: View, name: String, text: String) {
        val found = ArrayList<View>()
        root.findViewsWithText(found, name + "EditText", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        (found.single() as EditText).setText(text)
    }

    /** Enters the password twice and presses Register. */
    private fun password(form: View, password: String) {
        type(form, "userPassword", password)
        type(form, "userPasswordConfirm", password)
        form.findViewById<MainProgressButton>(R.id.progressButton).vb.button.performClick()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AuthServerJobsTest.startServer()
    }
}
