/*
 * Renders the sample-rate and channel rows of the audio quality settings inside a caller's
 * ColumnScope, showing values read from AppSettings and passing each choice back through the
 * matching callback. It keeps no state of its own, so every recomposition rebuilds both rows from
 * the appSettings it was built with.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.GraphicEq
import androidx.compose.material.icons.outlined.SpeakerGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.allerex.wifiaudiostreaming.data.AppSettings
import java.util.Locale

class AudioQualityContent(
    private val appSettings: AppSettings,
    private val onSampleRateChange: (Int) -> Unit,
    private val onChannelConfigChange: (String) -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        with(columnScope) {
            // A stored 48000 shows as "48 kHz" and 44100 as "44.1 kHz", as the option labels read.
            // The options map display labels to the Int sent to onSampleRateChange.
            SettingsSelectionItem(
                title = stringResource(R.string.settings_item_sample_rate_title),
                description = stringResource(R.string.settings_item_sample_rate_desc),
                icon = Icons.Outlined.GraphicEq,
                currentValue = "${(appSettings.sampleRate / 1000.0).toString().removeSuffix(".0")} kHz",
                options = mapOf("44.1 kHz" to 44100, "48 kHz" to 48000),
                onValueChange = onSampleRateChange
            )
            
            // Channel options send the fixed strings "MONO" or "STEREO" to onChannelConfigChange,
            // while their labels come from string resources.
            SettingsSelectionItem(
                title = stringResource(R.string.settings_item_channels_title),
                description = stringResource(R.string.settings_item_channels_desc),
                icon = Icons.Outlined.SpeakerGroup,
                currentValue = appSettings.channelConfig.replaceFirstChar { 
                    // Locale.ROOT keeps the casing the same under any device locale; only the
                    // first character changes, so "mono" shows as "Mono" and the rest stays as
                    // stored.
                    it.uppercase(Locale.ROOT)
                },
                options = mapOf(stringResource(R.string.settings_option_mono) to "MONO", stringResource(R.string.settings_option_stereo) to "STEREO"),
                onValueChange = onChannelConfigChange
            )
        }
    }
}
