package uk.co.lorvinix.android.data.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.restart.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class ConfigTest {
    init {
        AppContextHolder.context = ApplicationProvider.getApplicationContext<Application>()
    }

    @Test
    fun comfortAndEcoTemperaturesKeepTheirDefaultsUntilSetThenReadBackTheSetValue() {
        Config.logout()
        assertEquals(22.0f, Config.comfortSettingTemp)
        assertEquals(10.0f, Config.ecoSettingTemp)

        Config.comfortSettingTemp = 21.5f
        Config.ecoSettingTemp = 16.0f
        assertEquals(21.5f, Config.comfortSettingTemp)
        assertEquals(16.0f, Config.ecoSettingTemp)
    }

    @Test
    fun onlyARealTokenAllowsRemoteCallsAndTheDemoTokenMeansDemoMode() {
        Config.token = ""
        assertFalse(Config.canUseRemote)
        Config.token = "demo"
        assertTrue(Config.isDemoMode)
        assertFalse(Config.canUseRemote)
        Config.token = "t0k3n"
        assertFalse(Config.isDemoMode)
        assertTrue(Config.canUseRemote)
    }
}
