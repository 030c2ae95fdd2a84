package uk.co.lorvinix.android.net

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectionStatusProviderTest {
    @Test
    fun bannerEventsStartWithTheFirstOfflineStatus() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val provider = ConnectionStatusProvider(app)
        // Online at start: nothing for the banner yet.
        assertNull(withTimeoutOrNull(200) { provider.events.first() })

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(ConnectionStatus.OFFLINE, provider.initAndGetStatus())
        assertEquals(ConnectionStatus.OFFLINE, provider.events.first())
    }
}
