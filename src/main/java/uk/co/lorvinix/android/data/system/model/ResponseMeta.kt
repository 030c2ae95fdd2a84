/*
 * Four page counters read from snake_case JSON keys, each defaulting to 0 when its key is missing,
 * and Parcelable so it can travel in a Bundle.
 */
package uk.co.lorvinix.android.data.system.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ResponseMeta(
    @Json(name = "current_page") val currentPage: Int = 0,
    @Json(name = "per_page") val perPage: Int = 0,
    @Json(name = "total_pages") val totalPages: Int = 0,
    @Json(name = "total_count") val totalCount: Int = 0,
) : Parcelable
