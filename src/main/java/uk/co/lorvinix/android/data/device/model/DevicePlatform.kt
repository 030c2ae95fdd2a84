/*
 * Maps the platform strings Android, iOS and web to constants, each carrying a drawable resource
 * ID for its icon.
 */
package uk.co.lorvinix.android.data.device.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import uk.co.lorvinix.android.R

@JsonClass(generateAdapter = false)
enum class DevicePlatform(val iconRes: Int) {
    @Json(name = "Android") ANDROID(R.drawable.ic_android),
    @Json(name = "iOS") IOS(R.drawable.ic_android),
    @Json(name = "web") WEB(R.drawable.ic_logo)
}
