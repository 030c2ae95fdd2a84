/*
 * Moshi request body that nests one PreSignFile under the JSON key file.
 */
package uk.co.lorvinix.android.data.log.model

import com.squareup.moshi.Json

data class PreSignRequestBody(@Json(name = "file") val file: PreSignFile)
