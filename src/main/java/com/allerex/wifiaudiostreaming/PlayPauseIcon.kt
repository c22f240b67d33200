/*
 * Draws a 20dp icon chosen by the playing flag, for use as content inside AnimatedContent.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedContentScope.PlayPauseIcon(playing: Boolean) {
    // True shows PlayArrow and false shows Info, and the null contentDescription marks the icon as
    // decorative, so the surrounding control has to give any spoken label.
    Icon(
        modifier = Modifier.size(20.dp),
        imageVector = if (playing) Icons.Filled.PlayArrow else Icons.Filled.Info,
        contentDescription = null
    )
}
