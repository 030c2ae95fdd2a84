/*
 * Holds one network's addressing data plus Wi-Fi extras. It can project that data to a
 * LanNetworkInfo, which drops ssid, key and signal, or to a WifiNetworkInfo, which copies every
 * field. signalStrength turns the text of the signal reading into a three-level rating.
 */
package uk.co.lorvinix.android.data.base_settings.model

import uk.co.lorvinix.android.ui.add_system.SignalStrength
import uk.co.lorvinix.android.utils.extensions.numericDouble

data class LanWifiNetworkInfo(
    val macAddress: String?,
    val dhcp: Boolean? = null,
    val ip: String? = null,
    val ipv4: String? = null,
    val ipv6: String? = null,
    val subnetMask: String? = null,
    val gateway: String? = null,
    val dns: String? = null,
    val ssid: String? = null,
    val key: String? = null,
    val signal: String? = null,
) {
    fun mapToLan(): LanNetworkInfo {
        return LanNetworkInfo(
            macAddress = macAddress,
            dns = dns,
            subnetMask = subnetMask,
            ipv6 = ipv6,
            ipv4 = ipv4,
            dhcp = dhcp,
            gateway = gateway,
            ip = ip,
        )
    }

    fun mapToWifi(): WifiNetworkInfo {
        return WifiNetworkInfo(
            macAddress = macAddress,
            dns = dns,
            subnetMask = subnetMask,
            ipv6 = ipv6,
            ipv4 = ipv4,
            dhcp = dhcp,
            gateway = gateway,
            ip = ip,
            ssid = ssid,
            key = key,
            signal = signal,
        )
    }

    val signalStrength: SignalStrength?
        get() {
            // Only the first space-separated token is parsed. For example, "-65 dBm" gives -65.0,
            // which fails the -60 test but passes the -69 test, so it rates GOOD. A null signal,
            // or a token that numericDouble maps to null, yields null.
            return signal?.split(" ")?.firstOrNull()?.numericDouble()?.let { signalStrength ->
                when {
                    // Both boundaries are inclusive: exactly -60 is GREAT, exactly -69 is GOOD,
                    // and -70 falls to BAD.
                    signalStrength >= -60.0  -> {
                        SignalStrength.GREAT
                    }

                    signalStrength >= -69.0 -> {
                        SignalStrength.GOOD
                    }

                    else -> {
                        SignalStrength.BAD
                    }

                }
            }
        }
}
