/*
 * Streams a content Uri as an HTTP upload body by reading it through the app's content resolver
 * twice: once lazily to get its size, and again each time the body is written.
 */
package uk.co.lorvinix.android.net

import android.app.Application
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import uk.co.lorvinix.android.utils.extensions.metaData

/**
 * File upload request body that streams the contents of the [Uri] directly.
 *
 */
class UriRequestBody(private val app: Application, private val uri: Uri, private val mediaType: MediaType) : RequestBody() {

    /**
     * Computed once on first use, and null when the resolver returns no stream.
     */
    private val metaData by lazy { app.contentResolver.openInputStream(uri)?.use { it.metaData } }

    /**
     * A length of -1 tells OkHttp that the size is unknown.
     */
    override fun contentLength(): Long {
        return metaData?.byteSize ?: -1 // if none size
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun writeTo(sink: BufferedSink) {
        app.contentResolver.openInputStream(uri)?.use {
            val DEFAULT_BUFFER_SIZE = 1024 * 8
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var size: Int
            while (it.read(buffer).also { size = it } != -1) {
                sink.write(buffer, 0, size)
            }
        }
    }
}
