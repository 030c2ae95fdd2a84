package uk.co.lorvinix.android.data.log.model

import b7.n_2

/**
 * Holds exactly one PreSignFile, so several files need separate request bodies.
 */
data class PreSignRequestBody(@n_2(name = "file") val file: PreSignFile)
