/*
 * Shows the microphone toggle with outlined and filled mic icons and a localized title and
 * subtitle, passing streamMic and the change callback through unchanged; its
 * AnimatedVisibilityScope receiver restricts calls to inside an AnimatedVisibility content block.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Microphone toggle revealed inside the audio source selector
@Composable
internal fun AnimatedVisibilityScope.ExpressiveAudioSourceToggleContent(streamMic: Boolean, onStreamMicChange: (Boolean) -> Unit) {
    ExpressiveAudioSourceToggle(unselectedIcon = Icons.Outlined.Mic, selectedIcon = Icons.Filled.Mic, title = stringResource(R.string.microphone_title), subtitle = stringResource(R.string.microphone_subtitle), checked = streamMic, onCheckedChange = onStreamMicChange)
}
