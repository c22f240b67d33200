/*
 * Builds the audio source selector from stored settings plus a separately supplied multicast flag,
 * passing all three change callbacks straight through. Invoking it inside an
 * AnimatedVisibilityScope renders ExpressiveAudioSourceSelector at full width.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.allerex.wifiaudiostreaming.data.AppSettings

internal class WiFiAudioStreamingAppSelector(
    private val appSettings: AppSettings,
    private val isMulticastMode: Boolean,
    private val onStreamInternalChange: (Boolean) -> Unit,
    private val onStreamMicChange: (Boolean) -> Unit,
    private val onMulticastModeChange: (Boolean) -> Unit
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Internal, microphone and experimental flags are read from appSettings on each
        // invocation, and this class does not change any of them.
        ExpressiveAudioSourceSelector(
            streamInternal = appSettings.streamInternal,
            streamMic = appSettings.streamMic,
            experimentalFeaturesEnabled = appSettings.experimentalFeaturesEnabled,
            multicastMode = isMulticastMode,
            onStreamInternalChange = onStreamInternalChange,
            onStreamMicChange = onStreamMicChange,
            onMulticastModeChange = onMulticastModeChange,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
