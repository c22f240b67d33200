package com.allerex.wifiaudiostreaming

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.allerex.wifiaudiostreaming.data.AppSettings
import com.allerex.wifiaudiostreaming.data.SettingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val store get() = SettingsDataStore(ApplicationProvider.getApplicationContext())
    private val compose = createAndroidComposeRule<MainActivity>()

    /** Before the activity starts: the intro is done, 44.1 kHz mono, and nothing streams or listens. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() = runBlocking {
            StreamingEngine.stop(ApplicationProvider.getApplicationContext())
            NetworkManager.stopDiscovery()
            store.saveShowIntro(false)
            store.saveStreamInternal(true)
            store.saveExperimentalFeaturesEnabled(false)
            store.saveSampleRate(44100)
            store.saveChannelConfig("MONO")
        }
    }).around(compose)

    private fun stored(): AppSettings = runBlocking { store.settings.first() }

    private fun waitForText(text: String) = compose.waitUntil(5000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun sendBeacon(text: String) = DatagramSocket().use {
        it.send(DatagramPacket(text.toByteArray(), text.length, InetAddress.getLoopbackAddress(), NetworkManager.beaconPort))
    }

    @Test
    fun modeSwitchShowsTheSideOfEachMode() {
        compose.onNodeWithText("Receive").performClick()
        compose.onNodeWithText("Client options").assertExists()
        compose.onNodeWithText("Nearby devices").assertExists()
        compose.onNodeWithText("Searching for servers…").assertExists()
        compose.onNodeWithText("Start server").assertDoesNotExist()
        compose.onNodeWithText("Send").performClick()
        compose.onNodeWithText("Audio sources").assertExists()
        compose.onNodeWithText("Start server").assertExists()
        compose.onNodeWithText("Nearby devices").assertDoesNotExist()
    }

    @Test
    fun audioSourcesAreStoredAndTheMicrophoneNeedsExperimentalFeatures() {
        compose.onNodeWithText("Unicast").assertExists()
        compose.onNodeWithText("Multicast").assertExists()
        compose.onNodeWithText("Microphone").assertDoesNotExist()
        compose.onNodeWithText("Internal audio").performClick()
        compose.waitUntil(5000) { !stored().streamInternal }
        compose.onNodeWithText("Start server").performScrollTo().assertIsNotEnabled()
        runBlocking { store.saveExperimentalFeaturesEnabled(true) }
        waitForText("Microphone")
        compose.onNodeWithText("Microphone").performClick()
        compose.waitUntil(5000) { stored().streamMic }
    }

    @Test
    fun startSendsTheBeaconUntilStop() {
        DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), NetworkManager.beaconPort)).use { socket ->
            socket.soTimeout = 3000
            compose.onNodeWithText("Multicast").performClick()
            compose.onNodeWithText("Start server").performScrollTo().performClick()
            compose.onNodeWithText("Streaming active").assertExists()
            compose.onNodeWithText("Streaming").assertExists()
            val packet = DatagramPacket(ByteArray(256), 256)
            socket.receive(packet)
            val beacon = String(packet.data, 0, packet.length)
            assertTrue(beacon, beacon.startsWith("WFAS;") && beacon.endsWith(";sr=44100;ch=1;bd=16;mode=multicast"))

            compose.onNodeWithText("Stop streaming").performClick()
            compose.onNodeWithText("Start server").assertExists()
            assertEquals("Server stopped", compose.activity.getString(StreamingEngine.status.value))
            Thread.sleep(200)
            socket.soTimeout = 50
            while (runCatching { socket.receive(packet) }.isSuccess) Unit
            socket.soTimeout = 1500
            assertTrue(runCatching { socket.receive(packet) }.exceptionOrNull() is SocketTimeoutException)
        }
    }

    @Test
    fun discoveredServerIsListedAndConnects() {
        compose.onNodeWithText("Receive").performClick()
        compose.waitUntil(5000) {
            sendBeacon("WFAS;Broken;ch=2;bd=16;mode=unicast")
            sendBeacon("WFAS;Kitchen;sr=48000;ch=2;bd=16;mode=unicast")
            compose.onAllNodesWithText("Kitchen").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("48000 Hz, stereo, 16 bit").assertExists()
        compose.onNodeWithText("Broken").assertDoesNotExist()
        compose.onNodeWithText("Not connected").assertExists()
        compose.onNodeWithContentDescription("Connect").performClick()
        compose.onNodeWithText("Connected").assertExists()
        compose.onNodeWithText("Streaming active").assertExists()
        assertTrue(StreamingEngine.isStreaming.value && !StreamingEngine.isServer.value)
    }

    @Test
    fun sendMicrophoneToServerIsStored() {
        compose.onNodeWithText("Receive").performClick()
        compose.onNodeWithText("Send microphone to server").performClick()
        compose.waitUntil(5000) { stored().sendClientMicrophone }
    }
}
