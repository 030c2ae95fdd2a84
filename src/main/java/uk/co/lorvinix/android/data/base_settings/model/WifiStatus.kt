/*
 * Carries one optional flag, WifiEnabled, which stays null when the JSON omits it.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WifiStatus(
    @param:Json(name = "WifiEnabled")
    val wifiEnabled: Boolean? = null
)
