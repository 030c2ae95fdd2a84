/*
 * Moshi response wrapper that reads the presign JSON object into data.
 */
package uk.co.lorvinix.android.data.log.model

import com.squareup.moshi.Json

data class PreSignResponse(@Json(name = "presign") val data: PresignResponseData)
