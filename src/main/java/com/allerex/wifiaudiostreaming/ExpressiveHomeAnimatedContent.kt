/*
 * Builds the client-side home screen content: a vertical stack with client microphone options, USB
 * link controls, a manual connection block and the list of discovered servers. All data arrives
 * through the constructor, and every user action leaves through a callback, so the class itself
 * never changes settings or connects. The only state it owns is the typed address, which is kept
 * across recompositions by remember. The accent color is held as a State and read during
 * composition, so a new accent value recomposes the sections that use it.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.allerex.wifiaudiostreaming.data.AppSettings

/**
 * Captures every input once at construction; invoke must run in a composable context and is called
 * with an AnimatedVisibilityScope.
 */
private class ExpressiveHomeAnimatedContent(
    private val appSettings: AppSettings,
    private val onSendClientMicrophoneChange: (Boolean) -> Unit,
    private val usbLinkState: UsbLink.State,
    private val onUsbModeChange: (Boolean) -> Unit,
    private val onOpenUsbTetherSettings: () -> Unit,
    private val discoveredDevices: Map<String, ServerInfo>,
    private val onConnect: (ServerInfo) -> Unit,
    private val onRefresh: () -> Unit,
    private val accent: State<Color>,
    private val onScanQr: () -> Unit,
    private val onConnectManual: (String) -> Unit
)  {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The four sections run top to bottom in this order, each 28dp apart.
        Column(verticalArrangement = Arrangement.spacedBy(28.dp)) {
            // Shows the current sendClientMicrophone setting; toggling only reports the new value
            // upward, so the switch moves only once the caller's settings change.
            ExpressiveClientOptionsSection(
                sendClientMicrophone = appSettings.sendClientMicrophone,
                accent = accent.value,
                onSendClientMicrophoneChange = onSendClientMicrophoneChange
            )
            // adbAvailable is the constant false, so the USB section is always told ADB is
            // unavailable from this screen.
            ExpressiveUsbSection(
                adbAvailable = false,
                usbModeEnabled = appSettings.usbModeEnabled,
                usbState = usbLinkState,
                accent = accent.value,
                onUsbModeChange = onUsbModeChange,
                onOpenUsbTetherSettings = onOpenUsbTetherSettings
            )
            // Manual connection: scan a QR code or type the server address
            Column {
                SectionHeader(stringResource(R.string.manual_ip_hint), accent.value)
                // Starts empty, which keeps the connect button disabled until something is typed.
                var manualIp by remember { mutableStateOf("") }
                // Scanning is delegated entirely to onScanQr; the text field does not receive a
                // scanned result directly.
                OutlinedButton(
                    onClick = onScanQr,
                    modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
                    shape = RoundedCornerShape(20.dp)
                ) {
                    Text("Scan QR code")
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the field take the width left over after the 56dp button and
                    // the 10dp gap.
                    OutlinedTextField(
                        value = manualIp,
                        onValueChange = { manualIp = it },
                        modifier = Modifier.weight(1f),
                        textStyle = MaterialTheme.typography.bodyLarge.copy(fontFamily = FontFamily.Monospace),
                        placeholder = { Text("192.168.1.100") },
                        singleLine = true,
                        shape = RoundedCornerShape(20.dp)
                    )
                    val haptics = rememberAppHaptics()
                    FilledTonalIconButton(
                        onClick = {
                            haptics.confirm()
                            onConnectManual(manualIp)
                        },
                        modifier = Modifier.size(56.dp),
                        enabled = manualIp.isNotBlank()
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
                    }
                }
            }
            // Discovered servers come last; the connect and refresh callbacks are handed straight
            // through.
            ExpressiveDiscoverySection(
                discoveredDevices = discoveredDevices,
                accent = accent.value,
                onConnect = onConnect,
                onRefresh = onRefresh
            )
        }
    }

}
