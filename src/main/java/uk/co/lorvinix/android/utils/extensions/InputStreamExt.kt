package uk.co.lorvinix.android.utils.extensions

import java.io.InputStream
import java.security.MessageDigest
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Calculate md5 hash-code (base64) and byte size of bytes inside itself.
 *
 * Note: Stream will be consumed (fully read).
 */
@OptIn(ExperimentalEncodingApi::class)
val InputStream.metaData: InputStreamMetadata
    get() {
        val digest = MessageDigest.getInstance("MD5")
        val bytes = ByteArray(8192)
        var totalBytes = 0L
        while (true) {
            // read may fill only part of the buffer and returns -1 only at end of stream; a stream
            // that never ends keeps this loop running.
            val bytesRead = this.read(bytes)
            if (bytesRead == -1) break

            // Only the first bytesRead bytes of the buffer are fresh; hashing the whole 8192-byte
            // array would include stale data.
            digest.update(bytes, 0, bytesRead)
            totalBytes += bytesRead
        }

        val md5Hash = digest.digest()
        // The 16-byte MD5 digest becomes 24 Base64 characters.
        val md5Base64 = Base64.encode(md5Hash)
        return InputStreamMetadata(md5Hash = md5Base64, byteSize = totalBytes)
    }
