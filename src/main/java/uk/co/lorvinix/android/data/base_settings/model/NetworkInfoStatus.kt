/*
 * Holds network settings read from JSON, and every field may be null. The link state is kept as
 * raw text and turned into a Boolean only when linkState is read.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkInfoStatus(
    @Json(name = "MAC") var macAddress: String?,
    @Json(name = "DHCP") var dhcp: Boolean?,
    @Json(name = "ipv4") var ipv4: String?,
    @Json(name = "ipv6") var ipv6: String?,
    @Json(name = "SubnetMask") var subnetMask: String?,
    @Json(name = "Gateway") var gateway: String?,
    @Json(name = "DNS") var dns: String?,
    @Json(name = "linkState") var _linkStateValue: String?,
) {
    // Only "true" or "false" are accepted; any other raw value gives null
    val linkState: Boolean?
        get() {
        // Matching is case-sensitive, so "TRUE" also gives null.
        return _linkStateValue?.toBooleanStrictOrNull()
    }
}
