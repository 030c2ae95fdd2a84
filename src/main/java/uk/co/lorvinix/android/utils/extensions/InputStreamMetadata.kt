/*
 * Result of InputStream.metaData: Base64 MD5 digest and total bytes read.
 */
package uk.co.lorvinix.android.utils.extensions

data class InputStreamMetadata(
    val md5Hash: String, // base64 encoded
    val byteSize: Long,
)
