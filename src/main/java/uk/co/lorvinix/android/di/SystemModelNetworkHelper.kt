/*
 * Builds a Retrofit DigestGenericApi for each system, with an OkHttp client that answers digest or
 * basic challenges using the system's stored credentials. The api is registered in Koin under the
 * system's remote access id, so later calls reuse it. Authentication state lives in one
 * ConcurrentHashMap in Koin, which invalidateCache empties while registered apis remain.
 */
package uk.co.lorvinix.android.di

import com.burgstaller.okhttp.AuthenticationCacheInterceptor
import com.burgstaller.okhttp.CachingAuthenticatorDecorator
import com.burgstaller.okhttp.DispatchingAuthenticator
import com.burgstaller.okhttp.basic.BasicAuthenticator
import com.burgstaller.okhttp.digest.CachingAuthenticator
import com.burgstaller.okhttp.digest.Credentials
import com.burgstaller.okhttp.digest.DigestAuthenticator
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemModelNetwork
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object SystemModelNetworkHelper : KoinComponent {

    fun getAndInitApi(system: SystemModel): DigestGenericApi {
        // Demo mode is checked first, so no client, cache or registration is created.
        if (Config.isDemoMode)
            return getKoin().get<DemoApi>() as DigestGenericApi

        // An api already registered under this system's remote access id is reused; otherwise a
        // new one is built and registered.
        getKoin().getOrNull<DigestGenericApi>(named(system.systemRemoteAccessId()))?.let { return it }

        //retrieve cache from koin
        // One cache map under "digest_auth_cache" is shared by every system's client.
        @Suppress("UNCHECKED_CAST")
        val cache = getKoin().getOrNull<ConcurrentHashMap<*, *>>(named("digest_auth_cache")) as ConcurrentHashMap<String, CachingAuthenticator>?
            ?: ConcurrentHashMap<String, CachingAuthenticator>().also { //cache does not exist yet, create and declare a new one
                // allowOverride lets this declaration succeed even if a definition with that name
                // already exists.
                getKoin().declare<ConcurrentHashMap<*, *>>(it, named("digest_auth_cache"), allowOverride = true)
            }

        // A missing username or password becomes an empty string instead of failing.
        val credentials = Credentials(system.username.orEmpty(), system.password.orEmpty())

        val charset = Charsets.UTF_8
        // Challenges are routed by lowercase scheme name to the digest or basic authenticator.
        val authenticator = DispatchingAuthenticator.Builder()
            .with("digest".lowercase(Locale.getDefault()), DigestAuthenticator(credentials, charset))
            .with("basic".lowercase(Locale.getDefault()), BasicAuthenticator(credentials, charset))
            .build()

        val repository = getKoin().get<SystemRepository>()
        // The decorator stores authenticators in the shared cache, and the interceptor reads them
        // back on later requests.
        val client = systemOkHttpClient(SystemModelNetwork(repository, system))
            .authenticator(CachingAuthenticatorDecorator(authenticator, cache))
            .addInterceptor(AuthenticationCacheInterceptor(cache))
            .build()
        val api = provideRetrofit(provideMoshi(), client, system.systemUrl).create(DigestGenericApi::class.java)

        // This registration lets the next call for the same system return this api from the
        // earlier lookup.
        getKoin().declare(api, named(system.systemRemoteAccessId()), allowOverride = true)
        return api
    }

    fun invalidateCache() {
        getKoin().getOrNull<ConcurrentHashMap<*, *>>(named("digest_auth_cache"))?.clear()
    }
}
