/*
 * Handles presses and taps on the state orb. When not live, a press only waits for release and a
 * tap calls onOrbTap. When live, a press starts a spin-boost coroutine, and release replaces it
 * with a decay coroutine. spinJobState holds whichever job is current.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private class StateHeroTapHandler(
    private val live: Boolean,
    private val coroutineScope: CoroutineScope,
    private val spinJobState: MutableState<Job?>,
    private val haptics: AppHaptics,
    private val boostState: MutableState<Float>,
    private val extraSpinState: MutableState<Float>,
    private val onOrbTap: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Each launch cancels the stored job first, so only one coroutine writes boostState and
        // extraSpinState at a time. Decay starts whether the press ends in a release or is
        // cancelled.
        detectTapGestures(
            onPress = {
                if (!live) {
                    // Waiting here keeps the press handled while onTap decides whether to call
                    // onOrbTap.
                    tryAwaitRelease()
                    return@detectTapGestures
                }
                // While live, holding the orb spins it up; releasing lets the spin decay.
                spinJobState.value?.cancel()
                spinJobState.value = coroutineScope.launch { runSpinBoost(haptics, boostState, extraSpinState) }
                tryAwaitRelease()
                spinJobState.value?.cancel()
                spinJobState.value = coroutineScope.launch { decaySpinBoost(boostState, extraSpinState) }
            },
            onTap = { if (!live) onOrbTap() },
        )
    }
}
