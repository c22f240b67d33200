package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Upload
import androidx.compose.material3.Text
import androidx.compose.material3.ToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Send / receive switch: two connected toggle buttons
@Composable
internal fun ModeSwitcher(isServer: Boolean, enabled: Boolean, onToggle: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ButtonGroupDefaults.ConnectedSpaceBetween)
    ) {
        ToggleButton(
            checked = isServer,
            onCheckedChange = { if (it) onToggle(true) },
            modifier = Modifier.weight(1f),
            enabled = enabled,
            shapes = ButtonGroupDefaults.connectedLeadingButtonShapes()
        ) {
            AnimatedContent(isServer) { ExpressiveModeButtonIcon(it, Icons.Outlined.Upload, Icons.Filled.Upload) }
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.send_title))
        }
        ToggleButton(
            checked = !isServer,
            onCheckedChange = { if (it) onToggle(false) },
            modifier = Modifier.weight(1f),
            enabled = enabled,
            shapes = ButtonGroupDefaults.connectedTrailingButtonShapes()
        ) {
            AnimatedContent(!isServer) { ExpressiveModeButtonIcon(it, Icons.Outlined.Download, Icons.Filled.Download) }
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.receive_title))
        }
    }
}
