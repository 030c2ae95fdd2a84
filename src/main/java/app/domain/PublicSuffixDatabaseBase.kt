/*
 * Reads two length-prefixed byte blocks from an application asset and keeps them as publicSuffixes
 * and exceptionRules. The asset is opened through the Platform instance when that instance
 * provides an application context; subclasses only name the asset.
 */
package app.domain

import app.platform.ApplicationContextProvider
import app.platform.Platform
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import okio.ByteString
import okio.buffer
import okio.source

/**
 * Loads public suffix rules from an asset into [ByteString] representations.
 */
abstract class PublicSuffixDatabaseBase {
    abstract val assetPath: String
    private val readLatch = CountDownLatch(1)
    /**
     * Reading this before a successful load throws UninitializedPropertyAccessException.
     */
    lateinit var publicSuffixes: ByteString
        private set
    lateinit var exceptionRules: ByteString
        private set
    private val initialized = AtomicBoolean(false)

    /**
     * Reads the length-prefixed public suffix and exception rule lists from [assetPath].
     *
     * @throws IOException when something goes wrong while reading the asset
     */
    @Throws(IOException::class)
    fun load() {
        try {
            val context = (Platform.instance as? ApplicationContextProvider)?.applicationContext
            val assets = context?.assets
                ?: throw IOException("Platform applicationContext not initialized")
            val inputStream = assets.open(assetPath)
            val bufferedSource = inputStream.source().buffer()

            val publicSuffixes: ByteString
            val exceptionRules: ByteString
            bufferedSource.use {
                // okio reads a 4-byte big-endian length, then exactly that many bytes. For
                // example, a length of 5 takes the next five bytes, and the exception block
                // follows in the same form. A short stream throws EOFException.
                val publicSuffixesLength: Int = bufferedSource.readInt()
                publicSuffixes = bufferedSource.readByteString(publicSuffixesLength.toLong())
                val exceptionRulesLength: Int = bufferedSource.readInt()
                exceptionRules = bufferedSource.readByteString(exceptionRulesLength.toLong())
            }
            // Both fields are assigned in one block, so a reader holding the same lock sees them
            // as a pair.
            synchronized(this) {
                this.publicSuffixes = publicSuffixes
                this.exceptionRules = exceptionRules
            }
        } finally {
            // The countdown sits in finally, so the latch opens even when the context is missing
            // or the read fails.
            readLatch.countDown()
        }
    }
}
