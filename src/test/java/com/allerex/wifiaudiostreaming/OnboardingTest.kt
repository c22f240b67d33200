package com.allerex.wifiaudiostreaming

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val app = BeforeLaunch()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @Before
    fun freshStartShowsTheWelcomePage() = compose.waitForNode(hasText("Welcome"))

    @Test
    fun nextShowsTheFeaturesAndStartEndsTheIntroForGood() {
        compose.onNodeWithText("Next").performClick()
        compose.waitForNode(hasText("Features"))
        compose.onNodeWithText("Find devices").assertExists()
        compose.onNodeWithText("Start").performClick()
        compose.waitForNode(hasText("Start server"))
        assertFalse(app.stored().showIntro)

        compose.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForNode(hasText("Start server"))
            compose.onNodeWithText("Welcome").assertDoesNotExist()
        }
    }

    @Test
    fun skipEndsTheIntro() {
        compose.onNodeWithText("Skip").performClick()
        compose.waitForNode(hasText("Start server"))
        assertFalse(app.stored().showIntro)
    }
}
