/*
 * Holds the discovered server map and the connect and refresh callbacks, then hands them unchanged
 * to ExpressiveDeviceDiscoveryPanel when invoked inside an AnimatedVisibilityScope.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class DeviceDiscoveryPanelContent(
    private val discoveredDevices: Map<String, ServerInfo>,
    private val onConnect: (ServerInfo) -> Unit,
    private val onRefresh: () -> Unit
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The panel gets the whole map, not a list, so devices reach it keyed exactly as the
        // caller stored them.
        ExpressiveDeviceDiscoveryPanel(
            devices = discoveredDevices,
            onConnect = onConnect,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
