package uk.co.lorvinix.android.net

import androidx.test.core.app.ApplicationProvider
import app.restart.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.data.types.Oids

@RunWith(RobolectricTestRunner::class)
class OidRequestTest {
    private fun system(origin: SystemOrigin) =
        SystemModel(id = "s1", name = null, city = null, status = null, ipAddress = "10.0.0.7", url = "", origin = origin)

    @After
    fun tearDown() {
        System.clearProperty("lorvinix.api.url")
    }

    @Test
    fun cloudReadsGoToTheApiSettingAndLocalReadsToTheController() {
        AppContextHolder.context = ApplicationProvider.getApplicationContext()
        System.setProperty("lorvinix.api.url", "http://127.0.0.1:8080/api/v1/")
        val cloud = BaseUrls.oidRequest(system(SystemOrigin.REMOTE), 2, 5, Oids.operationMode)
        assertEquals("http://127.0.0.1:8080/api/v1/systems/s1/datapoint?node_id=2&function_id=5&oid=2/9&cached=true", cloud.build())
        val local = BaseUrls.oidRequest(system(SystemOrigin.LOCAL), 2, 5, Oids.operationMode)
        assertEquals("http://10.0.0.7/api/1.0/datapoint/1/2/5/2/9", local.build())
        assertEquals("http://10.0.0.7/api/1.0/datapoint/1/2/5/3/4?value=21", BaseUrls.oidWriteRequest(system(SystemOrigin.LOCAL), 2, 5, "3/4", "21").systemWriteUrl())
    }
}
