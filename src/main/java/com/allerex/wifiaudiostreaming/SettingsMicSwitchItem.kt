/*
 * Renders the microphone settings switch from appSettings.streamMic and reports changes through
 * onStreamMicChange without writing the setting itself.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.allerex.wifiaudiostreaming.data.AppSettings

// Microphone streaming switch, only revealed with experimental features on
@Composable
internal fun AnimatedVisibilityScope.SettingsMicSwitchItem(
    appSettings: AppSettings,
    onStreamMicChange: (Boolean) -> Unit
) {
    // Arguments go positionally as title, description, icon, current value and callback, and the
    // AnimatedVisibilityScope receiver limits calls to AnimatedVisibility content.
    SettingsSwitchItem(
        stringResource(R.string.settings_item_mic_title),
        stringResource(R.string.settings_item_mic_desc),
        Icons.Outlined.Mic,
        appSettings.streamMic,
        onStreamMicChange
    )
}
