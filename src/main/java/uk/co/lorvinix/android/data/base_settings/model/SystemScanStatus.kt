/*
 * Parcelable scan state read from JSON. isRunning and isDone compare activeState with exact
 * strings, so null or any other value makes both false.
 */
package uk.co.lorvinix.android.data.base_settings.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SystemScanStatus(
    @Json(name = "activeState") var activeState: String?,
) : Parcelable {
    val isRunning: Boolean
        get() = activeState == "scanRunning"

    val isDone: Boolean
        get() = activeState == "scanDone"
}
