/*
 * Shows a label and a slider for noise-reduction strength from 0 to 100. Each change sends the
 * rounded value to onNoiseReductionChange with enabled set to true. Two remembered states drive
 * the haptics: gestureActive fires gestureStart once per drag until onValueChangeFinished resets
 * it, and lastHapticStep lets a tick or confirm fire only when the rounded step changes.
 * BlackoutController is poked on each new step and again when the drag ends.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

private class NoiseReductionSliderContent(
    private val noiseReductionStrength: Int,
    private val accent: Color,
    private val haptics: AppHaptics,
    private val onNoiseReductionChange: (nrEnabled: Boolean, strength: Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(4.dp))
            Text(
                stringResource(R.string.nr_strength, noiseReductionStrength),
                color = accent,
                style = MaterialTheme.typography.labelMedium
            )
            // Seeded with the current strength, so a first change that rounds to the same value
            // gives no tick.
            val lastHapticStep = remember { mutableStateOf(noiseReductionStrength) }
            val gestureActive = remember { mutableStateOf(false) }
            // With steps = 19, the 0..100 range splits into 20 intervals of 5, giving stops at 0,
            // 5, … 100.
            Slider(
                value = noiseReductionStrength.toFloat(),
                onValueChange = { v ->
                    if (!gestureActive.value) {
                        // Set before gestureStart so later changes in the same drag skip it; only
                        // onValueChangeFinished clears it.
                        gestureActive.value = true
                        haptics.gestureStart()
                    }
                    val step = v.roundToInt()
                    if (step != lastHapticStep.value) {
                        lastHapticStep.value = step
                        // Poked only when the step changes, not on every callback for the same
                        // value.
                        BlackoutController.poke()
                        // The ends of the range get confirm instead of tick; for example, reaching
                        // 100 from 95 confirms.
                        if (step == 0 || step == 100) {
                            haptics.confirm()
                        } else {
                            haptics.tick()
                        }
                    }
                    onNoiseReductionChange(true, step)
                },
                onValueChangeFinished = {
                    gestureActive.value = false
                    BlackoutController.poke()
                    haptics.gestureEnd()
                },
                valueRange = 0f..100f,
                steps = 19,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
