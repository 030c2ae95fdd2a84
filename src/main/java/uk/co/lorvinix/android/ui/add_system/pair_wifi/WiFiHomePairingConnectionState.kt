/*
 * Lists the stages of the home WiFi pairing flow, from READY through CONNECTED.
 */
package uk.co.lorvinix.android.ui.add_system.pair_wifi

enum class WiFiHomePairingConnectionState {
    READY,
    WIFI_WRITING,
    WIFI_PAIRING,
    DISCOVERING,
    CONNECTING,
    CONNECTED,
}
