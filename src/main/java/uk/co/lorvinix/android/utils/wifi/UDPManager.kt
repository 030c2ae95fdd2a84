/*
 * Sends a fixed UDP payload to an address and listens on a bound address for a 22-byte reply,
 * taking the sender's IP and a MAC read from bytes 8 to 13. A listener binds a socket, records it
 * in openSockets under its address, and loops on receive until a matching packet arrives, the
 * socket times out or the coroutine is cancelled. stopListening and stopAllListening close and
 * remove the recorded sockets, which makes a blocked receive throw and end. broadcastAddresses
 * supplies candidate addresses: a fixed address first, then the broadcast and own addresses of
 * wlan0.
 */
package uk.co.lorvinix.android.utils.wifi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import timber.log.Timber
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.SocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class UDPManager {
    /**
     * Keyed by the address the socket was bound to; a second listen on the same address overwrites
     * the entry, so only the newest socket can be closed through the map.
     */
    val openSockets = hashMapOf<String, DatagramSocket>()

    private val address1 = "224.0.0.251"
    private val port = 65534

    /**
     * sendUltegraUDP resets this to null before sending; no other method in this class assigns it.
     */
    var receivedUdpPacket: UDPResponse? = null

    data class UDPResponse(
        val macAddress: String,
        val ipAddress: String?,
    )

    private suspend fun receiveUDP(
        address: String,
        port: Int,
        forMacAddress: String,
        timeoutMillis: Int
    ): UDPResponse? {
        return withContext(Dispatchers.IO) {
            try {
                Timber.tag("udp_broadcast")
                Timber.i("Start UDP listener on $address")
                AppInfoLogger.logPairing("UDP", "Start UDP listener on $address")

                // Create a socket on the specified port
                val socket = DatagramSocket(null as SocketAddress?).also {
                    // If bind or an option setter throws, the socket is closed here before
                    // rethrowing so it does not stay open unrecorded.
                    try {
                        it.bind(InetSocketAddress(address, port))
                        // The timeout applies to each receive call, so it bounds the wait between
                        // packets, not the total; every ignored packet restarts the wait.
                        it.soTimeout = timeoutMillis
                        it.broadcast = true
                    } catch (e: Exception) {
                        it.close()
                        throw e
                    }
                }
                openSockets[address] = socket

                // isActive is checked only between packets; a blocked receive ends only on a
                // packet, the timeout or the socket being closed.
                while (isActive) {
                    Timber.tag("udp_broadcast")
                    Timber.i("Start receiving UDP on $address")
                    // Datagrams longer than 128 bytes are cut to 128, and packet.length reports
                    // the count actually stored.
                    val buffer = ByteArray(128)
                    val packet = DatagramPacket(buffer, buffer.size)
                    socket.receive(packet) // Wait for a packet
                    // If a packet is received, the following code will be executed
                    Timber.tag("udp_broadcast")
                    Timber.i("Packet (${packet.data}) received from ${packet.address.hostAddress}")

                    // Strip spaces and control characters at both ends
                    val str = String(packet.data, Charsets.UTF_8).trim { it <= ' ' }

                    // Convert byte array to hex string
                    val hexString = packet.data.joinToString("") { b -> "%02x".format(b) }
                    // One two-digit entry per buffer byte, so 128 entries whatever the packet
                    // length; a negative byte such as -64 formats as "c0".
                    val bytes = hexString.chunked(2)
                    Timber.i("Data received: $hexString")

                    AppInfoLogger.logPairing("UDP", "Received message from ${packet.address.hostAddress}")

                    // Only datagrams of exactly 22 bytes are parsed; any other length is logged
                    // and the loop waits for the next packet.
                    if (packet.length != 22) {
                        AppInfoLogger.logPairing("UDP", "MAC filter does not match")
                        Timber.i("Ignoring $str broadcast from ${packet.address?.hostAddress}")
                    } else {
                        val ipAddress = packet.address.hostAddress
                        // Buffer bytes 8 to 13 as lowercase hex joined by colons, e.g. bytes 0x00
                        // 0x11 0x22 0x33 0x44 0x55 give "00:11:22:33:44:55".
                        val macAddress = bytes.subList(8, 14).joinToString(":")
                        AppInfoLogger.logPairing("UDP", "Received data: IP: $ipAddress - MAC: $macAddress")
                        // Check for valid ip address
                        if (ipAddress == null) {
                            AppInfoLogger.logPairing("UDP", "IP address is null")
                            Timber.e("IP address invalid from $str broadcast from ${packet.address?.hostAddress}")
                        }
                        // Test if the MAC matches if we're looking for a MAC
                        if (forMacAddress.isNotBlank()) {
                            // Colons and case are ignored, so "AA:BB:CC:00:11:22" matches
                            // "aabbcc001122"; a mismatch goes back to receive.
                            val receivedMac = macAddress.replace(":", "").lowercase()
                            val requestedMac = forMacAddress.replace(":", "").lowercase()
                            if (receivedMac != requestedMac) {
                                continue
                            }
                        }
                        val response = UDPResponse(macAddress, ipAddress)
                        Timber.i("UDP response for $forMacAddress: $response")
                        AppInfoLogger.logPairing("UDP", "Valid data: IP: $ipAddress - MAC: $macAddress")
                        return@withContext response
                    }
                }
                // Reached only when the coroutine is no longer active after a receive.
                return@withContext null
            } catch (e: Exception) {
                // The recorded socket is disconnected and closed, but its map entry is left in
                // place.
                openSockets[address]?.disconnect()
                openSockets[address]?.close()
                // Timeout, cancellation and socket errors, including the close done by
                // stopListening, yield null; any other exception is rethrown to the caller.
                if (e is SocketTimeoutException) {
                    Timber.e("Socket closed for $address")
                } else if (e is CancellationException || e is SocketException) {
                    Timber.e(e, "UDP receive error for $address")
                } else {
                    Timber.e(e, "UDP receive error  for $address")
                    throw e
                }
                return@withContext null
            }
        }
    }

    /**
     * Uses a fresh unbound socket per call, closed by use even on failure; errors are logged and
     * rethrown.
     */
    private suspend fun sendBroadcast(address: String, port: Int, message: ByteArray) {
        return withContext(Dispatchers.IO) {
            try {
                AppInfoLogger.logPairing("UDP", "Sending UDP packet to $address")
                DatagramSocket().use { socket ->
                    socket.broadcast = true
                    val broadcastPacket = DatagramPacket(
                        message,
                        message.size,
                        InetAddress.getByName(address),
                        port
                    )
                    socket.send(broadcastPacket)
                }
                AppInfoLogger.logPairing("UDP", "Data sent successfully")
                Timber.tag("udp_broadcast")
                Timber.i("Broadcast packet sent to: $address")
            } catch (e: Exception) {
                AppInfoLogger.logPairing("UDP", "Error sending UDP packet: ${e.localizedMessage}")
                Timber.tag("udp_broadcast")
                Timber.e(e, "Error sending UDP packet")
                throw e
            }
        }
    }

    /** Listens on [onIpAddress] for the UDP reply of the device with [forMacAddress]. */
    suspend fun receiveUltegraUDP(
        onIpAddress: String,
        forMacAddress: String,
        timeoutMillis: Int
    ): UDPResponse? {
        // Listens on the class's fixed port.
        return receiveUDP(onIpAddress, port, forMacAddress, timeoutMillis)
    }

    /**
     * Sends the payload repeatCount times with delayMillis only between sends, e.g. 3 and 500 send
     * at about 0, 500 and 1000 ms; zero or less sends nothing, and a failed send stops the rest.
     */
    suspend fun sendUltegraUDP(
        address: String,
        repeatCount: Int,
        delayMillis: Int
    ) {
        receivedUdpPacket = null

        // The literal has an even number of hex digits, so decodeHex returns eight bytes and the
        // !! does not throw.
        val hexArray = "000800040000c072".decodeHex()!!
        for (n in 0 until repeatCount) {
            if (n > 0) delay(delayMillis.toLong())
            sendBroadcast(address, port, hexArray)
        }
    }

    suspend fun stopAllListening() {
        AppInfoLogger.logPairing("UDP", "Close")
        // Iterate over a copy, stopListening removes entries from the map
        for (address in openSockets.keys.toList()) {
            stopListening(address)
            // One second after each close, so closing n sockets takes about n seconds.
            delay(1000)
        }
    }

    /**
     * Closing makes a receive blocked on this socket throw SocketException, which receiveUDP turns
     * into null; the entry is removed only if closing does not throw.
     */
    suspend fun stopListening(address: String) {
        withContext(Dispatchers.IO) {
            try {
                openSockets[address]?.disconnect()
                openSockets[address]?.close()
                openSockets.remove(address)
            } catch (e: Exception) {
                Timber.e(e, "UDP socket close error")
            }
        }
    }

    val broadcastAddresses: List<String>
        get() {
            System.setProperty("java.net.preferIPv4Stack", "true")
            val list = mutableListOf<String>()
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                // Only a non-loopback interface named wlan0 contributes addresses.
                list.addAll(
                    interfaces?.asSequence()?.filterNotNull()?.mapNotNull(::getWlanInterfaceAddresses)?.flatten()?.toList()
                        ?: emptyList()
                )
            } catch (e: SocketException) {
                e.printStackTrace()
                // On failure the list holds just the fixed address.
                return listOf(address1)
            }
            // The fixed address is always first in the result.
            list.add(0, address1)
            return list.toList()
        }

    /**
     * Each pair is parsed as base 16 and wrapped to a signed byte, e.g. "ff" gives -1; a non-hex
     * character throws NumberFormatException.
     */
    fun String.decodeHex(): ByteArray? {
        // An odd number of digits cannot be decoded
        if (length % 2 != 0) return null
        return chunked(2)
            .map { it.toInt(16).toByte() }
            .toByteArray()
    }

    companion object {
        private fun getWlanInterfaceAddresses(ni: NetworkInterface): List<String>? {
            return if (!ni.isLoopback && ni.name == "wlan0") {
                // substring(1) drops the leading slash InetAddress.toString gives when no host
                // name is set; entries lacking a broadcast address, as with IPv6, are dropped, so
                // results alternate broadcast then own address.
                ni.interfaceAddresses.map {
                    listOfNotNull(
                        it.broadcast?.toString()?.substring(1),
                        it.address?.toString()?.substring(1),
                    )
                }.filter { it.size == 2 }.flatten()
            } else null
        }
    }
}
