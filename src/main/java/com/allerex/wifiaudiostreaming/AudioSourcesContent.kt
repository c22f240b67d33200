/*
 * Renders the audio source rows of the settings card from AppSettings and reports each toggle
 * through the caller's callbacks rather than changing the settings here.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MobileScreenShare
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.allerex.wifiaudiostreaming.data.AppSettings

// Audio source switches of the settings group card
@Composable
internal fun ColumnScope.AudioSourcesContent(
    appSettings: AppSettings,
    onStreamInternalChange: (Boolean) -> Unit,
    onStreamMicChange: (Boolean) -> Unit
) {
    SettingsSwitchItem(
        stringResource(R.string.settings_item_internal_audio_title),
        stringResource(R.string.settings_item_internal_audio_desc),
        Icons.Outlined.MobileScreenShare,
        appSettings.streamInternal,
        onStreamInternalChange
    )
    // The microphone row animates in and out as experimental features are toggled, and it must sit
    // in this block because its composable needs an AnimatedVisibilityScope receiver.
    AnimatedVisibility(visible = appSettings.experimentalFeaturesEnabled) {
        SettingsMicSwitchItem(appSettings, onStreamMicChange)
    }
}
