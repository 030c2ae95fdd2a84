package uk.co.lorvinix.android.di

import R4.c_2
import V7.f
import a6.Y2
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemModelNetwork
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import u9.G_2
import u9.H_2
import da.d_2
import ba.b
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object SystemModelNetworkHelper : Z9.a_2 {

    fun getAndInitApi(system: SystemModel): DigestGenericApi {
        // Demo mode returns the DemoApi definition without touching credentials or the cache.
        if (Config.isDemoMode())
            return getKoin().c.d.a(DemoApi::class, null, null) as DigestGenericApi

        try {
            // An api already registered under this system's remote access id is reused; a failed
            // lookup builds and registers a new one.
            return getKoin().c.d.a(DigestGenericApi::class, Y2.a(system.systemRemoteAccessId()), null) as DigestGenericApi
        } catch (e: Exception) {
            //retrieve cache from koin
            val cache: Map<String, Any> = try {
                // One cache map under "digest_auth_cache" is shared by every system's client.
                @Suppress("UNCHECKED_CAST")
                (getKoin().c.d.a(ConcurrentHashMap::class, Y2.a("digest_auth_cache"), null) as Map<String, Any>)
            } catch (e1: Exception) { //cache does not exist yet, create and declare a new one
                // Registered as soon as it is created, so later calls and invalidateCache find
                // this same map.
                val cache = ConcurrentHashMap<String, Any>()
                val qualifier = Y2.a("digest_auth_cache")
                val secondaryTypes = emptyList<KClass<*>>()
                val registry = getKoin().d
                val scopeQualifier = (registry.v as Y9.a_2).c.d.a
                val kind = b.Scoped
                val definitionFunction: (la.a_2, ha.a_2) -> Any = { _, _ -> cache }
                val type = ConcurrentHashMap::class
                val definition = ba.a_2(scopeQualifier, type, qualifier, definitionFunction, kind, secondaryTypes)
                val factory = d_2(definition)
                f.t(registry, true, "${na.a_2.a(type)}:${qualifier.a ?: ""}:$scopeQualifier", factory)
                @Suppress("UNCHECKED_CAST")
                for (secondaryType in definition.f as List<KClass<*>>) {
                    f.t(registry, true, "${na.a_2.a(secondaryType)}:${definition.c?.value ?: ""}:${definition.a}", factory)
                }

                cache
            }

            val credentials = R4.b()
            // A missing username or password becomes an empty string.
            credentials.a = system.username.orEmpty()
            credentials.b = system.password.orEmpty()

            val charset = Charsets.UTF_8
            val basicCacheValue = Q4.a_2(credentials, charset)
            val digestCacheValue = c_2(credentials, charset)

            val authenticator = P4.c_2(linkedMapOf(
                "digest".lowercase(Locale.getDefault()) to digestCacheValue,
                "basic".lowercase(Locale.getDefault()) to basicCacheValue
            ))

            val repository = getKoin().c.d.a(SystemRepository::class, null, null) as SystemRepository
            val clientBuilder: G_2 = systemOkHttpClient(SystemModelNetwork(repository, system))
            // Both settings receive the same shared cache map.
            clientBuilder.h = P4.b(authenticator, cache)
            clientBuilder.a(P4.a_2(cache))
            val client = H_2(clientBuilder)
            // Each system gets its own client, built against system.systemUrl.
            val api = provideRetrofit(provideMoshi(), client, system.systemUrl).b(DigestGenericApi::class.java)

            // register the api under the system's remote access id
            val qualifier = Y2.a(system.systemRemoteAccessId())
            val secondaryTypes = emptyList<KClass<*>>()
            val registry = getKoin().d
            val scopeQualifier = (registry.v as Y9.a_2).c.d.a
            val kind = b.Scoped
            val definitionFunction: (la.a_2, ha.a_2) -> Any = { _, _ -> api }
            val type = DigestGenericApi::class
            val definition = ba.a_2(scopeQualifier, type, qualifier, definitionFunction, kind, secondaryTypes)
            val factory = d_2(definition)
            // Registering under the remote access id makes the lookup above succeed on later calls
            // for this system.
            f.t(registry, true, "${na.a_2.a(type)}:${qualifier.a ?: ""}:$scopeQualifier", factory)
            @Suppress("UNCHECKED_CAST")
            for (secondaryType in definition.f as List<KClass<*>>) {
                f.t(registry, true, "${na.a_2.a(secondaryType)}:${definition.c?.value ?: ""}:${definition.a}", factory)
            }
            return api
        }
    }

    override fun getKoin(): Y9.a_2 {
        return aa.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
    }

    fun invalidateCache() {
        try {
            // Clearing affects every system, since the map is shared; a cache that does not exist
            // yet is ignored.
            val cache = getKoin().c.d.a(ConcurrentHashMap::class, Y2.a("digest_auth_cache"), null) as ConcurrentHashMap<*, *>
            cache.clear()
        } catch (e: Exception) { }
    }
}
