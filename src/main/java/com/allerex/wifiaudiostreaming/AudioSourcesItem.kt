/*
 * Places the audio source settings in a settings group card inside a LazyItemScope, handing
 * appSettings and the internal-audio and microphone callbacks, each taking a Boolean, to
 * AudioSourcesContent.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Source
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.allerex.wifiaudiostreaming.data.AppSettings

/**
 * Holds no state beyond its constructor values, so each composition reads whatever appSettings it
 * was built with and never changes it directly; changes go out only through the two callbacks.
 */
class AudioSourcesItem(
    private val appSettings: AppSettings,
    private val onStreamInternalChange: (Boolean) -> Unit,
    private val onStreamMicChange: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            SettingsGroupCard(
                title = stringResource(R.string.settings_group_audio_sources),
                icon = Icons.Outlined.Source,
                content = {
                    AudioSourcesContent(
                        appSettings = appSettings,
                        onStreamInternalChange = onStreamInternalChange,
                        onStreamMicChange = onStreamMicChange
                    )
                }
            )
        }
    }
}
