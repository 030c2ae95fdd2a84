package uk.co.lorvinix.android.data.log.model

import b7.n_2

/**
 * The Kotlin property is data, while its annotated name is presign.
 */
data class PreSignResponse(@n_2(name = "presign") val data: PresignResponseData)
