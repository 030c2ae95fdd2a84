package uk.co.lorvinix.android.ui.login

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The address rule of sign-in (§1) in the login screen's view model as AppClass's Koin builds it. The
 * jobs themselves (the form, the demo credentials) are in AuthServerJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    @Test
    fun invalidAddressesAreRefused() {
        val vm = GlobalContext.get().get<LoginViewModel>()
        assertFalse(vm.isEmailAddressValid(""))
        assertFalse(vm.isEmailAddressValid("ann@home"))
        assertTrue(vm.isEmailAddressValid("ann@home.example"))
    }
}
