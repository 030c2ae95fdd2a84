/*
 * Drives registration end to end in Robolectric: launch the app, open registration from the login
 * screen, fill every field, leave for the terms page and come back, then tick both checkboxes and
 * submit. The order matters, because the fields are filled before the terms detour so the test
 * proves the form keeps its text across that navigation. After submitting, it reads the server's
 * state to confirm an unconfirmed account under the typed email and checks that Config kept that
 * email.
 */
package uk.co.lorvinix.android.ui.registration

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.AppStart
import uk.co.lorvinix.android.AppStart.await
import uk.co.lorvinix.android.AppStart.destination
import uk.co.lorvinix.android.AppStart.eventually
import uk.co.lorvinix.android.AppStart.settle
import uk.co.lorvinix.android.AppStart.viewsWithText
import uk.co.lorvinix.android.MainActivity
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.shared.MainProgressButton

/** Registration from the login screen against the stand-in, after reading the terms of use. */
@RunWith(RobolectricTestRunner::class)
class RegistrationJobsTest {

    /**
     * A getter, so each use reads the server's current state rather than one taken when the test
     * was built.
     */
    private val state get() = AppStart.server.state()

    /** The form's field of that content description ("<name>EditText"). */
    private fun field(activity: MainActivity, name: String): EditText = ArrayList<View>().also {
        // The search is limited to R.id.container, and single() throws if no field or more than
        // one carries the description.
        activity.findViewById<View>(R.id.container).findViewsWithText(it, name + "EditText", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    }.single() as EditText

    @Test
    fun registersAfterReadingTheTermsAndTheFieldsKeepTheirText() {
        val activity = AppStart.launch()
        activity.findViewById<View>(R.id.loginRegister).performClick()
        eventually(R.id.registrationFragment) { destination(activity) }
        val typed = listOf("userName" to "Dora", "userEmail" to "d@example.org", "userPassword" to "Summer-Garden-2026",
            "userPasswordConfirm" to "Summer-Garden-2026", "address1" to "Ring 1", "address2" to "Stiege 2",
            "postalCode" to "1010", "city" to "Vienna", "region" to "Wien")
        // Text is set directly on each EditText, with no keyboard involved.
        for ((name, text) in typed) field(activity, name).setText(text)

        activity.findViewById<View>(R.id.termsText).performClick()
        eventually(R.id.webViewFragment) { destination(activity) }
        settle()
        // Back through the dispatcher must return to the registration fragment; settle(500) gives
        // the rebuilt views time to restore their text before it is read.
        activity.onBackPressedDispatcher.onBackPressed()
        eventually(R.id.registrationFragment) { destination(activity) }
        settle(500)
        // Comparing name-text pairs makes a failure show which field lost its text.
        assertEquals(typed, typed.map { (name, _) -> name to field(activity, name).text.toString() })

        activity.findViewById<CheckBox>(R.id.termsCheckBox).isChecked = true
        activity.findViewById<CheckBox>(R.id.privacyCheckBox).isChecked = true
        // The click goes to the inner button reached through MainProgressButton's vb binding.
        activity.findViewById<MainProgressButton>(R.id.progressButton).vb.button.performClick()
        // Submitting is complete once the email verification title appears.
        await { viewsWithText(activity.getString(R.string.email_verification_title)).firstOrNull() }
        assertEquals("Dora", state.accountName("d@example.org"))
        assertFalse(state.account("d@example.org").emailConfirmed())
        assertEquals("d@example.org", Config.email)
    }
}
