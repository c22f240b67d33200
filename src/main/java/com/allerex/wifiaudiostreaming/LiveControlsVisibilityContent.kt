/*
 * Feeds the app settings and the host's callbacks into a single LiveControls call, drawn as the
 * body of an animated visibility block. The settings and flags are fixed when the object is built,
 * while the accent state is read on every recomposition. The invite callback is wrapped so the
 * caller learns whether any broadcast-style output is on.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.allerex.wifiaudiostreaming.data.AppSettings

internal class LiveControlsVisibilityContent(
    private val isServer: Boolean,
    private val localIp: String,
    private val appSettings: AppSettings,
    private val onNoiseReductionChange: (Boolean, Int) -> Unit,
    private val isMulticastMode: Boolean,
    private val onGenerateInvite: (Boolean) -> Unit,
    private val accent: State<Color>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // The pairing QR shows only when QR pairing is on and SecurityMode.requiresKey accepts the
        // stored security mode. If either is false, the QR is hidden.
        val showQrKeyOnMain = appSettings.qrPairingEnabled && SecurityMode.requiresKey(appSettings.securityMode)
        LiveControls(
            isServer = isServer,
            localIp = localIp,
            accent = accent.value,
            sendClientMic = appSettings.sendClientMicrophone,
            developerMode = appSettings.developerMode,
            noiseReductionEnabled = appSettings.noiseReductionEnabled,
            noiseReductionStrength = appSettings.noiseReductionStrength,
            onNoiseReductionChange = onNoiseReductionChange,
            multicastEnabled = isMulticastMode || appSettings.rtpEnabled ||
                appSettings.httpEnabled || appSettings.dlnaEnabled ||
                appSettings.snapcastEnabled,
            showPairingQr = showQrKeyOnMain,
            onGenerateInvite = remember(onGenerateInvite, isMulticastMode, appSettings) {
                {
                    // Repeats the multicastEnabled OR at click time, so multicast off with
                    // rtpEnabled true passes true. The remember keys rebuild this lambda when the
                    // callback, the mode flag or the settings change.
                    onGenerateInvite(isMulticastMode || appSettings.rtpEnabled ||
                        appSettings.httpEnabled || appSettings.dlnaEnabled ||
                        appSettings.snapcastEnabled)
                }
            }
        )
    }
}
