/*
 * Wraps the client microphone-sending setting and its change callback so that an
 * AnimatedVisibility content block can render ExpressiveClientSettingsPanel at full width.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.allerex.wifiaudiostreaming.data.AppSettings

internal class ClientSettingsPanelContent(
    private val appSettings: AppSettings,
    private val onSendClientMicrophoneChange: (Boolean) -> Unit
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        ExpressiveClientSettingsPanel(
            sendClientMicrophone = appSettings.sendClientMicrophone,
            onSendClientMicrophoneChange = onSendClientMicrophoneChange,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
