package uk.co.lorvinix.android.ui.login

import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload

/** Sign-in (§1) through the login screen's view model as AppClass's Koin builds it. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    @Test
    fun invalidAddressesAreRefusedAndTheDemoCredentialsEnterDemoMode() {
        Config.token = ""
        // a device has an ANDROID_ID (the demo's own device entry reads it); Robolectric's is unset
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val vm = GlobalContext.get().get<LoginViewModel>()
        assertFalse(vm.isEmailAddressValid(""))
        assertFalse(vm.isEmailAddressValid("ann@home"))
        assertTrue(vm.isEmailAddressValid("ann@home.example"))

        vm.login("demo@example.com", "DEMO_PASSWORD")
        // the demo data is seeded into Room on background threads: wait (real time) for the result
        repeat(200) { if (vm.loginLiveData.value is Payload.Loading) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
        assertEquals(Payload.Success(true), vm.loginLiveData.value)
        assertTrue(Config.isDemoMode)
    }
}
