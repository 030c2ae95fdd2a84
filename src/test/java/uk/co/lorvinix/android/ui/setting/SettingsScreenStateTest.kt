/*
 * Checks which optional rows SettingsScreenState turns on for a given user, system and
 * Config.token, without starting any screen. Each case is read as a triple of flags, so one
 * assertion covers all three rows.
 */
package uk.co.lorvinix.android.ui.setting

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.restart.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.user.model.Organization
import uk.co.lorvinix.android.data.user.model.User

/**
 * Runs the plain android.app.Application, not the app's own, so no app start-up code runs for
 * these tests.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class SettingsScreenStateTest {
    /**
     * Runs for each test instance, so the holder is filled before any test body builds a state.
     */
    init {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
    }

    private val system = SystemModel(id = "1", name = "House", city = null, status = null, ipAddress = null)
    /**
     * A null role gives a user with no organization at all; otherwise the role goes into the
     * organization's third argument.
     */
    private fun user(role: String?) = User(organization = role?.let { Organization("o", "Org", it, null) })

    // (documents, system activation, system section)
    private fun rows(state: SettingsScreenState) = Triple(state.hasDocuments, state.hasSystemActivation, state.hasSystemSection)

    @Test
    fun documentsNeedASystemAndAnOrganisationThatIsNotAPersonAndDemoModeOffersActivation() {
        // With an ordinary token: an installer organization with a system shows documents; a
        // person organization or none hides them; and without a system, all three rows are off.
        Config.token = "t0k3n"
        assertEquals(Triple(true, false, true), rows(SettingsScreenState(user("installer"), system)))
        assertEquals(Triple(false, false, true), rows(SettingsScreenState(user("person"), system)))
        assertEquals(Triple(false, false, true), rows(SettingsScreenState(user(null), system)))
        assertEquals(Triple(false, false, false), rows(SettingsScreenState(user("installer"), null)))

        // The demo token turns on activation and the system section even with no organization and
        // no system.
        Config.token = "demo"
        assertEquals(Triple(false, true, true), rows(SettingsScreenState(user(null), null)))
    }
}
