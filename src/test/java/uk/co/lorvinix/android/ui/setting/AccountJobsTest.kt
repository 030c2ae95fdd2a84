package uk.co.lorvinix.android.ui.setting

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.setting.account.AccountSettingsViewModel
import uk.co.lorvinix.android.ui.setting.account.devices.AccountSettingsDevicesViewModel
import uk.co.lorvinix.android.ui.setting.account.devices.DeviceItemViewData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPasswordData
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin
import uk.co.lorvinix.android.utils.error.ChangePasswordException
import uk.co.lorvinix.android.utils.error.LorvinixComEmailException

/** §13 account jobs against the stand-in server: profile, password, deletion and the signed-in devices. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val state get() = ControllerSession.server.state()

    /** Each test signs in to an account of its own, as the test's changes stay on the server. */
    private fun signInAs(email: String): AccountSettingsViewModel {
        ControllerSession.signIn()
        state.createAccount(email, "password123", "C", true)
        runBlocking { koin.get<UserRepository>().login(email, "password123") }
        return koin.get<AccountSettingsViewModel>().also { vm ->
            vm.accountLiveData.awaitValue { it.personalData.email == email }
        }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    /** The address the form asks for before it saves. */
    private fun AccountSectionAddressData.filled() = copy(address1 = "Hauptplatz 1", postalCode = "8010", city = "Graz")

    @Test
    fun editsTheProfileButNotToACompanyAddress() {
        val vm = signInAs("profile@example.org")
        val model = vm.uiModel.value
        val company = model.personalData.copy(email = "me@company.example")
        val refused = vm.update(company, model.addressData, model.otherData, AccountSectionPasswordData())
        assertTrue(refused.awaitValue { it !is Payload.Loading }.let { (it as Payload.Error).exception is LorvinixComEmailException })

        val saved = vm.update(model.personalData.copy(name = "Bea"), model.addressData.filled(), model.otherData, AccountSectionPasswordData())
        assertEquals(Payload.Success(Unit), saved.awaitValue { it !is Payload.Loading })
        assertEquals("Graz", vm.accountLiveData.awaitValue { it.personalData.name == "Bea" }.addressData.city)
        assertEquals("Bea", state.accountName("profile@example.org"))
        assertEquals("profile@example.org", state.account("profile@example.org").email())
    }

    @Test
    fun changesThePasswordOnlyWithTheCurrentOne() {
        val vm = signInAs("password@example.org")
        // the form saves only with the address filled in
        val first = vm.uiModel.value
        vm.update(first.personalData, first.addressData.filled(), first.otherData, AccountSectionPasswordData()).awaitValue { it is Payload.Success }
        val model = vm.accountLiveData.awaitValue { it.addressData.city == "Graz" }
        fun change(current: String) = vm.update(model.personalData, model.addressData, model.otherData,
            AccountSectionPasswordData(current, "Abcdefghij1!", "Abcdefghij1!")).awaitValue { it !is Payload.Loading }

        assertTrue((change("wrong-one") as Payload.Error).exception is ChangePasswordException)
        assertTrue(state.passwordIs("password@example.org", "password123"))

        val token = Config.token
        assertEquals(Payload.Success(Unit), change("password123"))
        assertTrue(state.passwordIs("password@example.org", "Abcdefghij1!"))
        // the app goes on with the new tokens the server handed back
        assertNotEquals(token, Config.token)
    }

    @Test
    fun deletesTheAccount() {
        val vm = signInAs("delete@example.org")
        assertEquals(Payload.Success(Unit), vm.deleteAccount().awaitValue { it !is Payload.Loading })
        assertNull(state.account("delete@example.org"))
    }

    @Test
    fun listsTheDevicesAndLogsOutOneThenAllOthers() {
        signInAs("devices@example.org")
        // two more sign-ins of the account on other devices
        repeat(2) { state.legacyToken("devices@example.org") }
        val own = state.deviceIdentifiers("devices@example.org").first()
        val vm = koin.get<AccountSettingsDevicesViewModel>()

        fun shown() = vm.uiLiveData.awaitValue { it.result is Payload.Success }.let { ui ->
            (ui.result as Payload.Success).data!!.items!!.filterIsInstance<DeviceItemViewData>().map { it.device }
        }
        val devices = shown()
        assertEquals(3, devices.size)
        assertEquals(own, devices.first().identifier)

        vm.logoutDevice(devices[1])
        await { vm.uiLiveData.value?.logoutResult?.takeIf { it is Payload.Success } }
        assertEquals(listOf(own, devices[2].identifier), state.deviceIdentifiers("devices@example.org"))
        await { shown().takeIf { it.size == 2 } }

        assertEquals(Payload.Success(Unit), vm.logoutOtherDevices().awaitValue { it !is Payload.Loading })
        assertEquals(listOf(own), state.deviceIdentifiers("devices@example.org"))
        val left = await { shown().takeIf { it.size == 1 } }
        assertFalse((vm.uiLiveData.value!!.result as Payload.Success).data!!.hasOtherDevices)
        assertEquals(own, left.single().identifier)
    }
}
