package uk.co.lorvinix.android.di

import K9.c_2
import u9.A_2
import u9.K_2
import u9.Q_2
import u9.z_2
import z9.f

class HttpLogger(private val defaultInterceptor: c_2) : A_2 {
    override fun intercept(chain: z_2): Q_2 {
        val realChain = chain as f
        val request: K_2 = realChain.e
        val requestUrl = request.a
        // Requests whose URL part contains "connect-assets" bypass defaultInterceptor entirely.
        if (requestUrl.d.contains("connect-assets"))
            return realChain.b(request)

        return defaultInterceptor.intercept(chain)
    }
}
