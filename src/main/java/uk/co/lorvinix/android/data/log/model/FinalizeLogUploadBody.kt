package uk.co.lorvinix.android.data.log.model

import b7.n_2

/**
 * Holds only a signedId; PresignResponseData also carries a signedId.
 */
data class FinalizeLogUploadBody(@n_2(name = "signed_id") val signedId: String)
