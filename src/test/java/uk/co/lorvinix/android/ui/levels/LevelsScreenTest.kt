package uk.co.lorvinix.android.ui.levels

import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserRepository

/** §10: the levels of a demo boiler open on the INFO page, and a search narrows the list. */
@RunWith(RobolectricTestRunner::class)
class LevelsScreenTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun infoPageListsLevelsAndSearchNarrowsThem() {
        val vm = open()

        val info = vm.uiState.value.infoPage
        assertFalse(vm.uiState.value.isLoading)
        assertTrue(info.items.isNotEmpty())

        val query = info.items.last().name
        vm.onSearchQueryChange(query)
        val found = vm.uiState.value.infoPage.items
        assertTrue(found.isNotEmpty())
        assertTrue(found.filterIsInstance<OidLevelItemState.LevelNodeState>().all { it.name.contains(query) })
    }

    private fun open(): LevelsViewModel {
        val app = ApplicationProvider.getApplicationContext<AppClass>()
        // a device always has an id; the demo account names the device by it
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
        val koin = GlobalContext.get()
        val boiler = runBlocking {
            koin.get<UserRepository>().activateDemoMode()
            koin.get<SystemRepository>().getFullSystemOnce("0")!!.boilers!!.first()
        }
        return koin.get<LevelsViewModel> { parametersOf(boiler.toBaseComponent(false)) }.also { settle() }
    }

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}
