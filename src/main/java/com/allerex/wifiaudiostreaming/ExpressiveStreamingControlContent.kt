/*
 * Picks one of three states for the streaming control area, and forwards the stream flags and
 * callbacks only to the branch that uses them.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

// Streaming indicator, server controls or client idle state
@Composable
internal fun AnimatedContentScope.ExpressiveStreamingControlContent(
    isStreaming: Boolean,
    isServer: Boolean,
    streamInternal: Boolean,
    streamMic: Boolean,
    onStartServer: () -> Unit,
    onStopServer: () -> Unit
) {
    // Streaming is checked first, so it wins even when isServer is false.
    if (isStreaming) {
        ExpressiveStreamingActiveIndicator(onStopServer)
    } else if (isServer) {
        ExpressiveServerControls(streamInternal, streamMic, onStartServer)
    } else {
        ExpressiveClientIdleIndicator()
    }
}
