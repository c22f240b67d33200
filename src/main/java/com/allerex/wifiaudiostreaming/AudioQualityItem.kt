/*
 * Places the audio quality settings in a settings group card inside a LazyItemScope, handing
 * appSettings and both change callbacks unchanged to AudioQualityContent.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.allerex.wifiaudiostreaming.data.AppSettings

class AudioQualityItem(
    private val appSettings: AppSettings,
    private val onSampleRateChange: (Int) -> Unit,
    private val onChannelConfigChange: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            SettingsGroupCard(
                title = stringResource(R.string.settings_group_audio_quality),
                icon = Icons.Outlined.Tune,
                content = {
                    AudioQualityContent(
                        appSettings = appSettings,
                        onSampleRateChange = onSampleRateChange,
                        onChannelConfigChange = onChannelConfigChange
                    )(this)
                }
            )
        }
    }
}
