/*
 * One class serves several unrelated interfaces, and only resolve depends on the selector given at
 * construction. The companion fixes sixteen instances with selectors 14 to 29, and each resolves
 * one value by evaluating registry objects and then casting a stored value. The TLS methods
 * recognise Conscrypt sockets from Google Play services and wrap their OpenSSLSocketImpl class.
 * parseConfig always returns freshly built defaults, and resolveStatus turns two module checks
 * into a choice.
 */
package app.platform

import app.font.NavControllerHandle
import app.tls.alpn.AlpnSocketAdapter
import app.tls.alpn.OpenSslSocketAdapter
import app.tls.alpn.SocketAdapterFactory
import android.content.Context
import android.os.Looper
import com.google.android.gms.internal.measurement.D3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.measurement.w3_2
import app.config.BackoffSettings
import app.config.ConfigOptions
import app.config.ConfigParser
import app.config.ConfigSettings
import app.flags.ConfigSource
import app.flags.FlagRegistry
import app.flags.ValueResolver
import app.module.CheckResult
import app.module.ModuleChecker
import app.module.ModulePolicy
import javax.net.ssl.SSLSocket
import org.json.JSONObject

/**
 * Provides default configuration values for the platform feature flags.
 */
open class PlatformFlagProvider(val selector: Int) : ConfigParser, SocketAdapterFactory, NavControllerHandle, ModulePolicy, ValueResolver {

    companion object {
        val bootstrapFlag = PlatformFlagProvider(14)
        val apiKeyFlag = PlatformFlagProvider(15)
        val sessionTimeoutFlag = PlatformFlagProvider(16)
        val retryLimitFlag = PlatformFlagProvider(17)
        val backoffFlag = PlatformFlagProvider(18)
        val cacheSizeFlag = PlatformFlagProvider(19)
        val logLevelFlag = PlatformFlagProvider(20)
        val batchSizeFlag = PlatformFlagProvider(21)
        val pollIntervalFlag = PlatformFlagProvider(22)
        val uploadLimitFlag = PlatformFlagProvider(23)
        val serverUrlFlag = PlatformFlagProvider(24)
        val regionFlag = PlatformFlagProvider(25)
        val tokenLifetimeFlag = PlatformFlagProvider(26)
        val maxRetriesFlag = PlatformFlagProvider(27)
        val networkTimeoutFlag = PlatformFlagProvider(28)
        val defaultFlag = PlatformFlagProvider(29)

        /**
         * The ConfigSource argument is never read. Only the expiry varies, set one hour (3,600,000
         * ms) after the current wall-clock time, so a call at 1,000 ms yields 3,601,000.
         */
        fun buildDefaultConfig(config: ConfigSource): ConfigSettings {
            val backoff = BackoffSettings(8)
            val options = ConfigOptions(true, false, false)

            val l = System.currentTimeMillis()
            val timeout = 3600000
            val expiry = l + timeout

            return ConfigSettings(expiry, backoff, options, 10.0, 1.2, 60)
        }

        /**
         * On a background thread without a Looper, myLooper returns null, so the result is false.
         */
        fun isMainThread(): Boolean {
            return Looper.myLooper() === Looper.getMainLooper()
        }
    }

    /**
     * Each branch first evaluates registry objects whose results are discarded, then casts the
     * stored value; a value of another type throws ClassCastException. Any selector outside 14 to
     * 28, including 29, takes the else branch.
     */
    override fun resolve(): Any? {
        when (this.selector) {
            14 -> {
                // Selector 14 skips FlagRegistry.flags and reads its Boolean through a different
                // chain.
                D3_2.v.c.c as E3_2
                return (F3_2.a.b()) as Boolean
            }
            15 -> {
                FlagRegistry.flags
                f3_2.v.get()
                return (h3_2.l.b()) as String?
            }
            16 -> {
                FlagRegistry.flags
                f3_2.v.get()
                // Long.toInt keeps the low 32 bits, so a stored 4294967297 would come back as 1.
                return ((h3_2.r.b()) as Long).toInt()
            }
            17 -> {
                FlagRegistry.flags
                f3_2.v.get()
                return (h3_2.A.b()) as Long
            }
            18 -> {
                FlagRegistry.flags
                f3_2.v.get()
                return ((h3_2.O.b()) as Long).toInt()
            }
            19 -> {
                FlagRegistry.flags
                f3_2.v.get()
                return (h3_2.f0.b()) as Long
            }
            20 -> {
                FlagRegistry.flags
                f3_2.v.get()
                return (h3_2.y.b()) as Long
            }
            21 -> {
                FlagRegistry.flags
                f3_2.v.get()
                return ((h3_2.s0.b()) as Long).toInt()
            }
            22 -> {
                FlagRegistry.flags
                f3_2.v.get()
                return (h3_2.H.b()) as Long
            }
            23 -> {
                FlagRegistry.flags
                // Selector 23 reads from P3_2 and R3_2 instead of f3_2 and h3_2.
                P3_2.v.get()
                return ((R3_2.d.b()) as Long).toInt()
            }
            24 -> {
                FlagRegistry.flags
                f3_2.v.get()
                return (h3_2.d0.b()) as Long
            }
            25 -> {
                FlagRegistry.flags
                f3_2.v.get()
                return (h3_2.Y.b()) as String?
            }
            26 -> {
                FlagRegistry.flags
                f3_2.v.get()
                return (h3_2.b0.b()) as String?
            }
            27 -> {
                FlagRegistry.flags
                f3_2.v.get()
                return ((h3_2.v.b()) as Long).toInt()
            }
            28 -> {
                FlagRegistry.flags
                f3_2.v.get()
                return ((h3_2.i0.b()) as Long).toInt()
            }
            else -> {
                FlagRegistry.flags
                u3_2.v.c.c as v3_2
                return (w3_2.a.b()) as Boolean
            }
        }
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        val name = sslSocket.javaClass.name
        // Only sockets whose runtime class lies under this package prefix are meant for
        // createSocketAdapter.
        return name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    override fun createSocketAdapter(sslSocket: SSLSocket): AlpnSocketAdapter {
        val factory = OpenSslSocketAdapter.factory
        val originalClass = sslSocket.javaClass
        var socketClass: Class<*> = originalClass
        // Walk up the hierarchy until the OpenSSL socket implementation is found
        while (socketClass.simpleName != "OpenSSLSocketImpl") {
            // If the walk reaches Object without finding OpenSSLSocketImpl, superclass returns
            // null and an AssertionError is thrown.
            socketClass = socketClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $originalClass")
        }

        // The adapter receives the matching superclass, not the socket's own class.
        return OpenSslSocketAdapter(socketClass)
    }

    override fun parseConfig(config: ConfigSource, json: JSONObject): ConfigSettings? {
        // The JSON is ignored, so every call returns defaults with a new expiry.
        return buildDefaultConfig(config)
    }

    override fun resolveStatus(
        context: Context,
        name: String,
        checker: ModuleChecker
    ): CheckResult {
        val result = CheckResult()

        // A nonzero local result sets choice to -1 and skips the remote check. A nonzero remote
        // result gives 1, and when both results are 0, choice keeps the value CheckResult starts
        // with.
        result.localResult = checker.checkLocal(context, name)
        if (result.localResult != 0) {
            result.choice = -1
            return result
        }

        result.remoteResult = checker.checkRemote(context, true, name)
        if (result.remoteResult != 0) {
            result.choice = 1
        }

        return result
    }
}
