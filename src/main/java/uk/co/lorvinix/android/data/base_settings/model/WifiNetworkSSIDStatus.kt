/*
 * Holds the SSID, Key, DHCP and disable settings. When a JSON key is missing, its property takes
 * the default: an empty string or false.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WifiNetworkSSIDStatus(
    @param:Json(name = "SSID")
    val ssid: String? = "",

    @param:Json(name = "Key")
    val key: String? = "",

    @param:Json(name = "DHCP")
    val dhcp: Boolean? = false,

    @param:Json(name = "disable")
    val disable: Boolean = false,
)
