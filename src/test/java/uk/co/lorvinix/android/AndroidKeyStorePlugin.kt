/*
 * Installs a security provider under the Android key store name and backs it with a single map of
 * secret keys for the whole JVM. The key generator writes each key it makes into that map under
 * the alias read from the spec. The key store reads, lists and deletes entries from the same map,
 * so a key generated for an alias can be fetched later through KeyStore. Certificates and encoded
 * keys are refused or reported as absent. store and load do nothing, so keys last only as long as
 * the JVM.
 */
package uk.co.lorvinix.android

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test side only. The JVM has no "AndroidKeyStore", which Config's EncryptedSharedPreferences
 * (MasterKey, Tink) asks for before AppClass is even created. Robolectric runs this plugin
 * (META-INF/services) before it creates the application; it registers a small in-memory provider
 * under that name: a key store of secret keys and an AES key generator that stores the key under
 * the alias of the KeyGenParameterSpec.
 */
class AndroidKeyStorePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // The provider stays registered in the JVM across tests, so it is added only while absent.
        if (Security.getProvider(NAME) == null) Security.addProvider(SoftwareKeyStoreProvider())
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /** The keys of this JVM, by alias. */
        val keys = ConcurrentHashMap<String, SecretKey>()
    }
}

/**
 * Maps service names to class names; the JCA creates these classes by reflection when a KeyStore
 * or an AES KeyGenerator is requested from this provider.
 */
class SoftwareKeyStoreProvider : Provider(AndroidKeyStorePlugin.NAME, "1.0", "in-memory AndroidKeyStore for the JVM tests") {
    init {
        put("KeyStore.${AndroidKeyStorePlugin.NAME}", SoftwareKeyStore::class.java.name)
        put("KeyGenerator.AES", SoftwareAesKeyGenerator::class.java.name)
    }
}

class SoftwareKeyStore : KeyStoreSpi() {
    /**
     * A getter, not a copy, so every key store instance works on the one shared map.
     */
    private val keys get() = AndroidKeyStorePlugin.keys

    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
    override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
        keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String): Certificate? = null
    /**
     * No creation time is stored; an existing alias reports the current time.
     */
    override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
        // Only secret keys can be stored; any other Key fails the cast with ClassCastException.
        keys[alias] = key as SecretKey
    }
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
        throw UnsupportedOperationException("encoded keys")
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
        throw UnsupportedOperationException("certificates")
    override fun engineDeleteEntry(alias: String) {
        keys.remove(alias)
    }
    /**
     * Enumerates a snapshot list, so later changes to the map do not affect an enumeration already
     * handed out.
     */
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
    override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
    override fun engineSize() = keys.size
    override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
    override fun engineIsCertificateEntry(alias: String) = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    /**
     * Nothing is persisted, and load with any stream, including null, leaves the map unchanged.
     */
    override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
    override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
}

class SoftwareAesKeyGenerator : KeyGeneratorSpi() {
    private var alias: String? = null
    /**
     * 256 bits unless an init call sets another size.
     */
    private var size = 256

    override fun engineInit(random: SecureRandom?) = Unit

    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        // android.security.keystore.KeyGenParameterSpec, read by reflection: it is the sandbox's class
        params ?: return
        alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        // A size of zero or less in the spec falls back to 256 bits.
        size = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
    }

    override fun engineInit(keysize: Int, random: SecureRandom?) {
        // keysize is not checked: 128 gives a 16-byte key, and the size / 8 division drops any
        // bits short of a whole byte.
        size = keysize
    }

    override fun engineGenerateKey(): SecretKey {
        // With the default size, 256 / 8 = 32 random bytes form the key.
        val key = SecretKeySpec(ByteArray(size / 8).also { SecureRandom().nextBytes(it) }, "AES")
        // Without an alias the key is returned but not stored. The alias stays set afterwards, so
        // a second generateKey replaces the stored key.
        alias?.let { AndroidKeyStorePlugin.keys[it] = key }
        return key
    }
}
