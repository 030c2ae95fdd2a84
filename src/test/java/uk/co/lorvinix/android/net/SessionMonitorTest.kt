package uk.co.lorvinix.android.net

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SessionMonitorTest {
    private fun response(code: Int) = Response.Builder()
        .request(Request.Builder().url("http://127.0.0.1/api/v1/users/me").build())
        .protocol(Protocol.HTTP_1_1).code(code).message("").build()

    @Test
    fun a401ExpiresTheSessionAndAnyOtherAnswerClearsIt() {
        val monitor = SessionMonitor()
        monitor.process(response(401))
        assertTrue(monitor.isSessionExpired())
        monitor.process(response(200))
        assertFalse(monitor.isSessionExpired())
    }
}
