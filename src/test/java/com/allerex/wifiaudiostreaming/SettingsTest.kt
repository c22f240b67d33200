package com.allerex.wifiaudiostreaming

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.SemanticsMatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val app = BeforeLaunch { saveShowIntro(false) }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @Before
    fun openSettings() {
        compose.waitForNode(hasContentDescription("Settings"))
        compose.onNodeWithContentDescription("Settings").performClick()
    }

    private fun scrollTo(text: String) =
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))


    @Test
    fun chosenRateAndChannelsAreStoredAndSentByTheServer() {
        compose.onNodeWithText("Sample rate").performClick()
        compose.onNodeWithText("44.1 kHz").performClick()
        compose.waitUntil(5000) { app.stored().sampleRate == 44100 }
        compose.waitUntil(5000) { compose.onAllNodesWithText("48 kHz").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("44.1 kHz").assertExists()
        compose.onNodeWithText("Channels").performClick()
        compose.onNodeWithText("Mono").performClick()
        compose.waitUntil(5000) { app.stored().channelConfig == "MONO" }

        compose.onNodeWithContentDescription("Dismiss").performClick()
        beaconReceiver().use { socket ->
            compose.onNodeWithText("Start server").performScrollTo().performClick()
            assertTrue(socket.receiveText().contains(";sr=44100;ch=1;"))
        }
    }

    @Test
    fun internalAudioSwitchIsStoredAndTheMicrophoneStaysHidden() {
        compose.onNodeWithText("Internal audio").performClick()
        compose.waitUntil(5000) { !app.stored().streamInternal }
        compose.onNodeWithText("Microphone").assertDoesNotExist()
    }

    @Test
    fun bufferSliderStoresAStepOf256() {
        scrollTo("Buffer size")
        val slider = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(3000f) }
        compose.waitUntil(5000) { app.stored().bufferSize != 2048 }
        assertEquals(3072, app.stored().bufferSize)
        // A tap snaps through pixel positions, where a stop may come out a little below its size
        for (i in 2..28) {
            val before = app.stored().bufferSize
            slider.performTouchInput { click(percentOffset(i / 30f, 0.5f)) }
            compose.waitUntil(5000) { app.stored().bufferSize != before }
            assertEquals(0, app.stored().bufferSize % 256)
        }
    }

    @Test
    fun micPortFieldShowsWithSendMicrophoneAndTakesOnlyNumbers() {
        scrollTo("Send microphone to server")
        compose.onNodeWithText("Microphone port").assertDoesNotExist()
        compose.onNodeWithText("Send microphone to server").performClick()
        compose.waitForNode(hasText("Microphone port"))
        scrollTo("Microphone port")
        compose.onNode(hasSetTextAction()).performTextReplacement("6000")
        compose.waitUntil(5000) { app.stored().micPort == 6000 }
        compose.onNode(hasSetTextAction()).performTextReplacement("60x0")
        compose.waitForIdle()
        Thread.sleep(200)
        assertEquals(6000, app.stored().micPort)
    }

    @Test
    fun experimentalSwitchShowsTheMicrophoneHereAndAtHomeAfterClose() {
        scrollTo("Experimental features")
        compose.onNodeWithText("Experimental features").performClick()
        compose.waitUntil(5000) { app.stored().experimentalFeaturesEnabled }
        scrollTo("Microphone")
        compose.onNodeWithContentDescription("Dismiss").performClick()
        compose.onNodeWithText("Send").assertExists()
        compose.onNodeWithText("Microphone").assertExists()
    }
}
