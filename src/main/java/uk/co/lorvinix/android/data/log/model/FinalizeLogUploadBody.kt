/*
 * Moshi JSON body carrying a single signed_id string for finalizing log uploads.
 */
package uk.co.lorvinix.android.data.log.model

import com.squareup.moshi.Json

data class FinalizeLogUploadBody(@Json(name = "signed_id") val signedId: String)
