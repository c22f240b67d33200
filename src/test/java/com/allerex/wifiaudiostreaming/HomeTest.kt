package com.allerex.wifiaudiostreaming

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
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
    private val compose = createAndroidComposeRule<MainActivity>()
    private val app = BeforeLaunch {
        saveShowIntro(false)
        saveSampleRate(44100)
        saveChannelConfig("MONO")
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)


    /** Each sender address is listed once, so every beacon here comes from its own. */
    private fun sendBeacon(from: String, text: String) = DatagramSocket(InetSocketAddress(from, 0)).use {
        it.send(DatagramPacket(text.toByteArray(), text.length, InetAddress.getLoopbackAddress(), NetworkManager.beaconPort))
    }

    @Before
    fun waitForHome() = compose.waitForNode(hasText("Send"))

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
        compose.waitUntil(5000) { !app.stored().streamInternal }
        compose.onNodeWithText("Start server").performScrollTo().assertIsNotEnabled()
        runBlocking { app.store.saveExperimentalFeaturesEnabled(true) }
        compose.waitForNode(hasText("Microphone"))
        compose.onNodeWithText("Microphone").performClick()
        compose.waitUntil(5000) { app.stored().streamMic }
    }

    @Test
    fun startSendsTheBeaconUntilStop() {
        beaconReceiver().use { socket ->
            compose.onNodeWithText("Multicast").performClick()
            compose.onNodeWithText("Start server").performScrollTo().performClick()
            compose.onNodeWithText("Streaming active").assertExists()
            compose.onNodeWithText("Streaming").assertExists()
            val beacon = socket.receiveText()
            assertTrue(beacon, beacon.startsWith("WFAS;") && beacon.endsWith(";sr=44100;ch=1;bd=16;mode=multicast"))

            compose.onNodeWithText("Stop streaming").performClick()
            compose.onNodeWithText("Start server").assertExists()
            assertEquals("Server stopped", compose.activity.getString(StreamingEngine.status.value))
            Thread.sleep(200)
            socket.soTimeout = 50
            while (runCatching { socket.receiveText() }.isSuccess) Unit
            socket.soTimeout = 1500
            assertTrue(runCatching { socket.receiveText() }.exceptionOrNull() is SocketTimeoutException)
        }
    }

    @Test
    fun discoveredServerIsListedAndConnects() {
        compose.onNodeWithText("Receive").performClick()
        compose.waitUntil(5000) {
            sendBeacon("127.0.0.2", "WFAS;Kitchen;sr=48000;ch=2;bd=16;mode=unicast")
            sendBeacon("127.0.0.3", "WFAS;Broken;ch=2;bd=16;mode=unicast")
            sendBeacon("127.0.0.4", "OTHER;Stranger;sr=48000;ch=2;bd=16;mode=unicast")
            sendBeacon("127.0.0.5", "WFAS;Deep;sr=48000;ch=2;bd=24;mode=unicast")
            sendBeacon("127.0.0.6", "WFAS;Loft;sr=44100;ch=1;mode=multicast")
            // Loft, sent last, shows that the beacons between were read too.
            listOf("Kitchen", "Loft").all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
        }
        compose.onNodeWithText("48000 Hz, stereo, 16 bit").assertExists()
        for (dropped in listOf("Broken", "Stranger", "Deep")) compose.onNodeWithText(dropped).assertDoesNotExist()
        compose.onNodeWithText("Not connected").assertExists()
        compose.onAllNodesWithContentDescription("Connect")[0].performClick()
        compose.onNodeWithText("Connected").assertExists()
        compose.onNodeWithText("Streaming active").assertExists()
        assertTrue(StreamingEngine.isStreaming.value && !StreamingEngine.isServer.value)
    }

    @Test
    fun sendMicrophoneToServerIsStored() {
        compose.onNodeWithText("Receive").performClick()
        compose.onNodeWithText("Send microphone to server").performClick()
        compose.waitUntil(5000) { app.stored().sendClientMicrophone }
    }
}
