/*
 * Decodes sign-in answers with Moshi's SessionResponse adapter. It checks that both tokens are
 * read and the nested user object is ignored, and that a missing or null token makes decoding
 * fail.
 */
package uk.co.lorvinix.android.data.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.lorvinix.android.data.user.model.SessionResponse

class SessionResponseJsonTest {
    private val adapter = Moshi.Builder().build().adapter(SessionResponse::class.java)

    @Test
    fun theSignInAnswerNeedsBothTokensAndIgnoresOtherKeys() {
        val session = adapter.fromJson("""{"auth_token":"a1","user":{"id":"u"},"refresh_token":"r1"}""")!!
        assertEquals("a1", session.authToken)
        assertEquals("r1", session.refreshToken)

        // The first case leaves out refresh_token and the second sends a null auth_token.
        // runCatching keeps each exception so its exact class can be compared.
        val missing = runCatching { adapter.fromJson("""{"auth_token":"a1"}""") }.exceptionOrNull()
        assertEquals(JsonDataException::class.java, missing?.javaClass)
        val nulled = runCatching { adapter.fromJson("""{"auth_token":null,"refresh_token":"r1"}""") }.exceptionOrNull()
        assertEquals(JsonDataException::class.java, nulled?.javaClass)
    }
}
