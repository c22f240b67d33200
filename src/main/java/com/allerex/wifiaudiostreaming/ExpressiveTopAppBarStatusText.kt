/*
 * Renders the status string under the top app bar title in bodyLarge with the onSurfaceVariant
 * color, 2 dp below the title.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Status line under the top app bar title, emphasized while streaming
@Composable
internal fun AnimatedContentScope.ExpressiveTopAppBarStatusText(status: String, isStreaming: Boolean) {
    // Only the font weight depends on isStreaming, Medium while streaming and Normal otherwise, so
    // the text and color stay the same in both states.
    Text(
        text = status,
        modifier = Modifier.padding(top = 2.dp),
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = if (isStreaming) FontWeight.Medium else FontWeight.Normal
    )
}
