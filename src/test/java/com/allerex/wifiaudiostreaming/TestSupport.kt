package com.allerex.wifiaudiostreaming

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.allerex.wifiaudiostreaming.data.AppSettings
import com.allerex.wifiaudiostreaming.data.SettingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress

/** Runs before the activity starts: nothing streams or listens, and [prepare] writes the store. */
class BeforeLaunch(private val prepare: suspend SettingsDataStore.() -> Unit = {}) : ExternalResource() {
    val store get() = SettingsDataStore(ApplicationProvider.getApplicationContext())

    fun stored(): AppSettings = runBlocking { store.settings.first() }

    override fun before() = runBlocking {
        StreamingEngine.stop(ApplicationProvider.getApplicationContext())
        NetworkManager.stopDiscovery()
        store.prepare()
    }
}

/** Listens where the server beacon goes (127.0.0.1 in the test runs). */
fun beaconReceiver() = DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), NetworkManager.beaconPort))
    .apply { soTimeout = 3000 }

fun DatagramSocket.receiveText(): String {
    val packet = DatagramPacket(ByteArray(256), 256)
    receive(packet)
    return String(packet.data, 0, packet.length)
}

/** The settings are read asynchronously, so a screen may show a little after the activity starts. */
fun ComposeTestRule.waitForNode(matcher: SemanticsMatcher) =
    waitUntil(5000) { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
