/*
 * Wraps an HttpLoggingInterceptor so requests are logged through it, except those sent to hosts
 * containing "connect-assets".
 */
package uk.co.lorvinix.android.di

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class HttpLogger(private val defaultInterceptor: HttpLoggingInterceptor) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A plain substring match on the host skips logging entirely.
        if (request.url.host.contains("connect-assets"))
            return chain.proceed(request)

        return defaultInterceptor.intercept(chain)
    }
}
