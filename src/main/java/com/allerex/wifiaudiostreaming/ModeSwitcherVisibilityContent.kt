/*
 * Shows the server/client ModeSwitcher, followed by a fixed 28dp gap, inside an animated
 * visibility block.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ModeSwitcherVisibilityContent(
    private val isServer: Boolean,
    private val isStreaming: Boolean,
    private val onToggleMode: (Boolean) -> Unit,
    private val onRefresh: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        Column {
            // Passes !isStreaming as the switcher's second argument. Each selection calls
            // onToggleMode before any refresh, so the refresh only runs after the new mode has
            // been reported.
            ModeSwitcher(isServer, !isStreaming, { newServer ->
                onToggleMode(newServer)
                // Switching to client mode refreshes the server list
                if (!newServer) onRefresh()
            })
            Spacer(
                modifier = Modifier.height(28.dp)
            )
        }
    }
}
