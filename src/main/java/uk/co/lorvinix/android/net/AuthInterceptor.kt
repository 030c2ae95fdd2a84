/*
 * Adds an X-Comfort-Auth header carrying Config.token to requests whose Retrofit interface method
 * has the AuthRequired annotation. All other requests go on unchanged.
 */
package uk.co.lorvinix.android.net

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import uk.co.lorvinix.android.data.database.Config

class AuthInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Retrofit tags each request with an Invocation that names the called interface method. A
        // request without that tag, or whose method lacks the annotation, counts as not needing
        // the header.
        val needsAuthentication = request.tag(Invocation::class.java)?.method()?.getAnnotation(AuthRequired::class.java) != null

        if (!needsAuthentication) {
            return chain.proceed(request)
        }

        val headers = request.headers.newBuilder().add("X-Comfort-Auth", "${Config.token}").build()

        val newRequest = request.url.newBuilder().build().let {
            request.newBuilder().url(it).headers(headers).build()
        }

        return chain.proceed(newRequest)
    }
}
