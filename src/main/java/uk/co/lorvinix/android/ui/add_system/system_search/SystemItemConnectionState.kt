/*
 * Connection progress of one system in the search list: ready, connecting or connected.
 */
package uk.co.lorvinix.android.ui.add_system.system_search

enum class SystemItemConnectionState {
    READY,
    CONNECTING,
    CONNECTED
}
