package uk.co.lorvinix.android.data.log.model

import b7.n_2

/**
 * All three fields are non-null, so every instance has headers and signedId.
 */
data class PresignResponseData(
    @n_2(name = "url") val uploadUrl: String,
    @n_2(name = "headers") val headers: Map<String, String>,
    @n_2(name = "signed_id") val signedId: String
)
