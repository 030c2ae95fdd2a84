package uk.co.lorvinix.android.data.log.model

import b7.n_2

/**
 * contentType defaults to text/plain; byteSize is a Long, so sizes past Int range fit.
 */
data class PreSignFile(
    @n_2(name = "filename") val fileName: String,
    @n_2(name = "byte_size") val byteSize: Long,
    @n_2(name = "checksum") val checksum: String,
    @n_2(name = "content_type") val contentType: String = "text/plain"
)
