/*
 * Wraps failures from Retrofit calls in one runtime exception that records the URL, the response
 * and a Kind. asRetrofitException turns an HttpException into an HTTP-kind instance and an
 * IOException into a NETWORK-kind one, and hands anything else back unchanged. getErrorBodyAs
 * decodes a JSON error body with the Moshi instance taken from the globally started Koin, so Koin
 * must be running for decoding to succeed.
 */
package uk.co.lorvinix.android.utils.error

import com.squareup.moshi.Moshi
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import retrofit2.Response
import uk.co.lorvinix.android.utils.loge

class RetrofitException(
        message: String?,
        val url: String?,
        val response: Response<*>?,
        val kind: Kind,
        exception: Throwable?
) : RuntimeException(message, exception), KoinComponent {

    val apiError: ApiError?
        get() = getErrorBodyAs(ApiError::class.java)

    fun code(): Int {
        // Returns 0 when there is no response, as for NETWORK failures.
        return response?.raw()?.code ?: 0
    }

    /** Get the body of this response if it is an error response.  */
    fun <T : Any> getErrorBodyAs(type: Class<T>): T? {
        val body = response?.errorBody()
        if (body != null) {
            val contentType = body.contentType()
            if (contentType != null) {
                val jsonContentType = try {
                    "application/json".toMediaType()
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (jsonContentType != null) {
                    // Compares type and subtype only, so "application/json; charset=utf-8" still
                    // matches.
                    if (contentType.type == jsonContentType.type && contentType.subtype == jsonContentType.subtype) {
                        try {
                            val converterRegistry = getKoin().get<Moshi>()
                            // OkHttp's string() reads and closes the body, so a second call on the
                            // same exception cannot read it again and ends in the catch.
                            return converterRegistry.adapter<T>(type).fromJson(body.string())
                        } catch (e: Exception) {
                            // Parse failures, including a missing Koin, are logged and fall
                            // through to null.
                            loge("Error parsing error response", e)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Identifies the event kind which triggered a [RetrofitException].
     */
    enum class Kind {
        /**
         * An [IOException] occurred while communicating to the server.
         */
        NETWORK,

        /**
         * A non-2xx HTTP status code was received from the server.
         */
        HTTP,

        UNEXPECTED,

        MANUAL
    }

    companion object {

        fun asRetrofitException(throwable: Throwable): Throwable {
            return when (throwable) {
                is HttpException -> {
                    // The message becomes the code and reason phrase, e.g. "409 Conflict", and the
                    // URL falls back to an empty string.
                    val response = throwable.response()
                    val code = response?.raw()?.code
                    val message = response?.raw()?.message
                    RetrofitException(
                        "$code $message",
                        response?.raw()?.request?.url?.toString() ?: "",
                        response,
                        Kind.HTTP,
                        null
                    )
                }
                is IOException -> {
                    RetrofitException(throwable.message, null, null, Kind.NETWORK, throwable)
                }
                else -> throwable
            }
        }
    }

    override fun getKoin(): Koin {
        // Uses the global Koin context and throws IllegalStateException when none has been
        // started.
        return GlobalContext.getOrNull() ?: throw  IllegalStateException("KoinApplication has not been started")
    }

}
