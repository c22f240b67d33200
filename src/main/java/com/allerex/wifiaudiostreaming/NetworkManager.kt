package com.allerex.wifiaudiostreaming

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface

/**
 * The server beacon and its discovery. A running server sends one UDP datagram a second,
 * `WFAS;<name>;sr=<rate>;ch=<channels>;bd=16;mode=<unicast|multicast>`, to the beacon address and
 * port; discovery listens on that port and lists each playable server by its sender's address.
 */
object NetworkManager {
    /**
     * Settings: the beacon goes to the broadcast address unless the system property
     * `wfas.beacon.address` names another (the runs and tests here name 127.0.0.1).
     */
    val beaconAddress: String = System.getProperty("wfas.beacon.address") ?: "255.255.255.255"
    val beaconPort: Int = System.getProperty("wfas.beacon.port")?.toIntOrNull() ?: 45459

    private const val TAG = "WFAS"
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var beaconJob: Job? = null
    private var discoverySocket: DatagramSocket? = null
    private val devices = MutableStateFlow<Map<String, ServerInfo>>(emptyMap())
    val discoveredDevices: StateFlow<Map<String, ServerInfo>> = devices.asStateFlow()

    /** The first IPv4 address of an interface that is up and not loopback, or "0.0.0.0". */
    fun getLocalIpAddress(context: Context): String =
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress ?: "0.0.0.0"

    fun startBeacon(name: String, sampleRate: Int, channels: Int, multicast: Boolean) {
        stopBeacon()
        val mode = if (multicast) "multicast" else "unicast"
        val message = "$TAG;$name;sr=$sampleRate;ch=$channels;bd=16;mode=$mode".toByteArray()
        beaconJob = scope.launch {
            DatagramSocket().use { socket ->
                socket.broadcast = true
                val target = InetSocketAddress(InetAddress.getByName(beaconAddress), beaconPort)
                while (isActive) {
                    // A network that is down drops this beacon; the next one is tried a second later.
                    try { socket.send(DatagramPacket(message, message.size, target)) } catch (_: IOException) {}
                    delay(1000)
                }
            }
        }
    }

    fun stopBeacon() {
        beaconJob?.cancel()
        beaconJob = null
    }

    /** Empties the list and listens for beacons, if not already listening. */
    fun refreshDiscovery() {
        devices.value = emptyMap()
        if (discoverySocket?.isClosed == false) return
        val socket = DatagramSocket(null)
        discoverySocket = socket
        scope.launch {
            val buffer = ByteArray(1024)
            try {
                socket.reuseAddress = true
                socket.bind(InetSocketAddress(beaconPort))
                while (true) {
                    val packet = DatagramPacket(buffer, buffer.size)
                    socket.receive(packet)
                    val address = packet.address.hostAddress ?: continue
                    val server = parseBeacon(String(packet.data, 0, packet.length), address) ?: continue
                    devices.update { it + (address to server) }
                }
            } catch (_: IOException) {
                // stopDiscovery() closed the socket, or the port could not be bound.
            } finally {
                socket.close()
            }
        }
    }

    fun stopDiscovery() {
        discoverySocket?.close()
        discoverySocket = null
    }

    private fun parseBeacon(text: String, address: String): ServerInfo? {
        val parts = text.split(";")
        if (parts.first() != TAG) return null
        val format = StreamAudioFormat.fromBeaconParts(parts)?.takeIf { it.isPlayable() } ?: return null
        return ServerInfo(parts[1], address, format, "mode=multicast" in parts)
    }
}
