/*
 * Lays out the stream source section and the USB section as one column inside an animated
 * visibility block. Each toggle state comes from AppSettings, except multicast, which comes from
 * its own flag. Changes are not applied here: each control forwards to a callback given at
 * construction. Because the fields are vals, the caller must update the settings and build a new
 * instance for new values to appear.
 */
package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.allerex.wifiaudiostreaming.data.AppSettings

/**
 * Reading accent.value inside invoke subscribes this composition to the accent state, so a
 * colour change recomposes both sections.
 */
internal class StreamSettingsVisibilityContent(
    private val appSettings: AppSettings,
    private val isMulticastMode: Boolean,
    private val onStreamInternalChange: (Boolean) -> Unit,
    private val onStreamMicChange: (Boolean) -> Unit,
    private val onMulticastModeChange: (Boolean) -> Unit,
    private val onSecurityChange: (String?, String?) -> Unit,
    private val onEncryptionChange: (Boolean) -> Unit,
    private val usbLinkState: UsbLink.State,
    private val onUsbModeChange: (Boolean) -> Unit,
    private val onOpenUsbTetherSettings: () -> Unit,
    private val accent: State<Color>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(28.dp)
        ) {
            // Multicast comes from the constructor flag, while the RTP, HTTP, DLNA and Snapcast
            // flags come from the settings. SecurityMode.uiMode derives the shown security mode
            // from both the stored mode and the QR pairing flag, so it can differ from the stored
            // value.
            ExpressiveSourceSection(
                streamInternal = appSettings.streamInternal,
                streamMic = appSettings.streamMic,
                multicast = isMulticastMode,
                rtpTx = appSettings.rtpEnabled,
                httpTx = appSettings.httpEnabled,
                dlnaTx = appSettings.dlnaEnabled,
                snapcastTx = appSettings.snapcastEnabled,
                securityMode = SecurityMode.uiMode(appSettings.securityMode, appSettings.qrPairingEnabled),
                encryptionKey = appSettings.authKey,
                encryptionEnabled = appSettings.encryptionEnabled,
                accent = accent.value,
                onInternalChange = onStreamInternalChange,
                onMicChange = onStreamMicChange,
                onMulticastChange = onMulticastModeChange,
                onSecurityChange = onSecurityChange,
                onEncryptChange = onEncryptionChange
            )
            // The USB section always receives visible = true. Its enabled value mirrors the stored
            // USB mode setting, and state carries the current UsbLink state.
            ExpressiveUsbSection(
                visible = true,
                enabled = appSettings.usbModeEnabled,
                state = usbLinkState,
                accent = accent.value,
                onToggle = onUsbModeChange,
                onOpenTetherSettings = onOpenUsbTetherSettings
            )
        }
    }
}
