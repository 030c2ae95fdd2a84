/*
 * Checks that BaseUrls.oidRequest builds a read for a LOCAL system as a plain HTTP URL to the
 * controller's IP address.
 */
package uk.co.lorvinix.android.net

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.data.types.Oids

@RunWith(RobolectricTestRunner::class)
class OidRequestTest {
    @Test
    fun localReadsGoToTheController() {
        val local = SystemModel(id = "s1", name = null, city = null, status = null, ipAddress = "10.0.0.7", url = "", origin = SystemOrigin.LOCAL)
        // In the path, the arguments 2 and 5 follow datapoint/1, and Oids.operationMode supplies
        // the closing 2/9.
        assertEquals("http://10.0.0.7/api/1.0/datapoint/1/2/5/2/9", BaseUrls.oidRequest(local, 2, 5, Oids.operationMode).build())
    }
}
