package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

// Switches between the searching indicator and the list of found devices
@Composable
internal fun AnimatedContentScope.ExpressiveDeviceDiscoveryContent(
    searching: Boolean,
    devices: Map<String, ServerInfo>,
    onConnect: (ServerInfo) -> Unit
) {
    // While searching, the list stays hidden even if devices already holds entries.
    if (searching) {
        ExpressiveSearchingIndicator()
    } else {
        ExpressiveDeviceList(devices, onConnect)
    }
}
