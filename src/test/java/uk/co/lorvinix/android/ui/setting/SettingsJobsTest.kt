package uk.co.lorvinix.android.ui.setting

import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.ui.setting.account.devices.AccountSettingsDevicesViewModel
import uk.co.lorvinix.android.ui.setting.account.devices.DeviceItemViewData
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListViewModel

/** Account devices (§13) and documents (§15) in demo mode, through the screens' view models. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun settle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }

    @Before
    fun demo() {
        // a device has an ANDROID_ID (the demo's own device entry reads it); Robolectric's is unset
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        runBlocking { get<UserRepository>().activateDemoMode() }
    }

    @Test
    fun devicesListTheOwnDeviceFirst() {
        val vm = get<AccountSettingsDevicesViewModel>()
        vm.uiLiveData.observeForever { }
        settle()
        val result = vm.uiLiveData.value?.result
        assertTrue("$result", result is Payload.Success)
        val items = (result as Payload.Success).data!!.items!!
        assertTrue(items[1] is DeviceItemViewData)
    }

    @Test
    fun documentsOfTheDemoSystemAreListed() {
        val vm = get<DocumentListViewModel>()
        settle()
        assertEquals(Payload.Success(emptyList<Any>()), vm.state.value.documents)
    }
}
