/*
 * Connection states in which CONNECTED_NO_INTERNET counts as connected but not as online.
 */
package uk.co.lorvinix.android.net

enum class ConnectionStatus {
    CONNECTED,
    OFFLINE,
    CONNECTED_NO_INTERNET;

    fun isConnected(): Boolean {
        return isOnline() || this == CONNECTED_NO_INTERNET
    }

    fun isOnline(): Boolean {
        return this == CONNECTED
    }
}
